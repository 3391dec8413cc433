/*
 * Exposes two JSON lookups: cities by province and districts by city. Each request fetches
 * DistrictService from the Turbine service registry and returns that service's map as the response
 * body.
 */
package com.renvolio.turbo.api.web;

import com.renvolio.platina.services.district.DistrictService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.turbine.services.TurbineServices;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("districtAPIController")
public class DistrictAPIController {

	@RequestMapping("/turbo/api/v1/district/cities/{province}")
	@ResponseBody
	public Map<String, String> getCities(HttpServletRequest request, HttpServletResponse response,
			@PathVariable String province) {
		// This insertion-ordered empty map is returned when the lookup throws. The client then
		// sees an empty object rather than an error status.
		Map<String, String> cities = new LinkedHashMap<String, String>();
		try {
			DistrictService districtService = (DistrictService) TurbineServices.getInstance()
					.getService("DistrictService");
			// Replaces the default map with the service's own map; if the service returns null,
			// the response body is null.
			cities = districtService.getCities(province);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cities;
	}

	@RequestMapping("/turbo/api/v1/district/districts/{city}")
	@ResponseBody
	public Map<String, String> getDistricts(HttpServletRequest request, HttpServletResponse response,
			@PathVariable String city) {
		// Same fallback as getCities: an empty ordered map is returned on failure.
		Map<String, String> districts = new LinkedHashMap<String, String>();
		try {
			DistrictService districtService = (DistrictService) TurbineServices.getInstance()
					.getService("DistrictService");
			districts = districtService.getDistricts(city);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return districts;
	}
}

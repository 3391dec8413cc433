package com.renvolio.platina.services.district;

import com.renvolio.turbo.core.springmvc.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.turbine.services.TurbineBaseService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Turbine service "DistrictService": the children of a district in platina_district. It is
 * registered with the Turbine broker under services.DistrictService.classname.
 */
public class DistrictService extends TurbineBaseService {

	@Override
	public void init() {
		setInit(true);
	}

	/**
	 * The cities of a province, id to name.
	 */
	public Map<String, String> getCities(String province) {
		return getChildren(province);
	}

	/**
	 * The districts of a city, id to name.
	 */
	public Map<String, String> getDistricts(String city) {
		return getChildren(city);
	}

	private Map<String, String> getChildren(String upid) {
		Map<String, String> children = new LinkedHashMap<String, String>();
		JdbcTemplate jdbc = new JdbcTemplate(AppContext.applicationContext.getBean(DataSource.class));
		jdbc.query("select key_id, district_name from platina_district where upid=? order by key_id",
				rs -> {
					children.put(rs.getString("key_id"), rs.getString("district_name"));
				}, upid);
		return children;
	}
}

/*
 * MyBatis-Plus service for District rows, adding lookups for provinces and for the children of a
 * district id.
 */
package com.renvolio.turbo.core.service;

import com.renvolio.turbo.core.entity.District;

import java.util.List;

public interface IDistrictService extends com.baomidou.mybatisplus.extension.service.IService<District> {
	
	List<District> getProvinces();

	List<District> getCities(String districtId);

	List<District> getDistricts(String districtId);	

}

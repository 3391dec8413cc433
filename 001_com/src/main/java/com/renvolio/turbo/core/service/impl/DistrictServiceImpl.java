/*
 * Answers district lookups by building a MyBatis-Plus equality query and running it through the
 * injected mapper. Provinces are the rows whose level column equals "1". Cities and districts are
 * both the rows whose upid column equals the given id. As a result, getCities and getDistricts
 * return the same rows for the same argument.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.entity.District;
import com.renvolio.turbo.core.mapper.DistrictMapper;
import com.renvolio.turbo.core.service.IDistrictService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DistrictServiceImpl extends ServiceImpl<DistrictMapper, District> implements IDistrictService {
	
	
	@Autowired
	DistrictMapper districtMapper;
	
	@Override
	public List<District> getProvinces() {
		QueryWrapper<District> wrapper = new QueryWrapper<>();
		// The level is matched against the string "1", so provinces are identified by this column
		// alone.
		wrapper.eq("level", "1");
		return districtMapper.selectList(wrapper);
	}


	@Override
	public List<District> getCities(String districtId) {
		QueryWrapper<District> wrapper = new QueryWrapper<>();
		wrapper.eq("upid", districtId);
		return districtMapper.selectList(wrapper);
	}


	@Override
	public List<District> getDistricts(String districtId) {
		QueryWrapper<District> wrapper = new QueryWrapper<>();
		wrapper.eq("upid", districtId);
		return districtMapper.selectList(wrapper);
	}
}

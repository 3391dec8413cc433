/*
 * Lists every AppModule through the injected mapper, sorted by the module_no column.
 */
package com.renvolio.turbo.core.security.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.security.entity.AppModule;
import com.renvolio.turbo.core.security.mapper.AppModuleMapper;
import com.renvolio.turbo.core.security.service.IAppModuleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppModuleService extends ServiceImpl<AppModuleMapper, AppModule> implements IAppModuleService {
	@Autowired AppModuleMapper mapper;
	@Override
	public List<AppModule> getModules() {
		QueryWrapper<AppModule> wrapper=new QueryWrapper<>();
		// Ascending order by module_no is the only condition, so no row is filtered out.
		wrapper.orderByAsc("module_no");
		return mapper.selectList(wrapper);
	}
}

/*
 * Service contract for AppModule records that adds an ordered listing of all modules.
 */
package com.renvolio.turbo.core.security.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.security.entity.AppModule;

import java.util.List;

public interface IAppModuleService extends IService<AppModule> {

	List<AppModule> getModules();

}

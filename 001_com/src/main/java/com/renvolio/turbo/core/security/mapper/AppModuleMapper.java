/*
 * MyBatis-Plus mapper that gives generic CRUD access to AppModule rows.
 */
package com.renvolio.turbo.core.security.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.security.entity.AppModule;

public interface AppModuleMapper extends BaseMapper<AppModule>{

}

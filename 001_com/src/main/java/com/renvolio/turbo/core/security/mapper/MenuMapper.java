/*
 * MyBatis-Plus mapper that gives generic CRUD access to Menu rows.
 */
package com.renvolio.turbo.core.security.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.security.entity.Menu;

public interface MenuMapper extends BaseMapper<Menu> {

}

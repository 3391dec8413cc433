/*
 * MyBatis-Plus mapper for User rows that adds custom queries for a user's organisations, modules,
 * menus, roles and buttons. Most of them take a parameter map whose key names must match the
 * mapped statement's placeholders.
 */
package com.renvolio.turbo.core.security.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.security.entity.User;
import com.renvolio.turbo.core.security.vo.MenuVO;
import com.renvolio.turbo.core.security.vo.ModuleVO;
import com.renvolio.turbo.core.ui.bean.KeyValue;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface SecurityUserMapper extends BaseMapper<User> {

	List<KeyValue> getUserOrgs(Map<String, String> paras);

	List<ModuleVO> getUserModules(Map<String, String> paras);

	/**
	 * Object values are needed here because callers put a list of role ids beside plain strings.
	 */
	List<MenuVO> getUserRMenus(Map<String, Object> paras);

	List<MenuVO> getUserSMenus(Map<String, Object> paras);

	List<Map> getUserRoles(Map<String, Object> paras);

	/**
	 * Binds its two arguments by the names event and uid rather than through a map.
	 */
	List<Map> getUserButtons(@Param("event")String event, @Param("uid")String uid);

}

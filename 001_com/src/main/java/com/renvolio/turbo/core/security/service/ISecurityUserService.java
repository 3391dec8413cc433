/*
 * Service contract for per-user security data: organisations as an ordered id-to-name map,
 * modules, roles, buttons and menus. The menu methods split into root menus (R) and sub-menus (S),
 * plus a combined tree. The role ids returned by getUserRoles come in the same List<String> form
 * the menu methods take as roleIds.
 */
package com.renvolio.turbo.core.security.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.security.entity.User;
import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.security.vo.MenuVO;
import com.renvolio.turbo.core.security.vo.ModuleVO;

import java.util.LinkedHashMap;
import java.util.List;

public interface ISecurityUserService extends IService<User> {


	LinkedHashMap<String, String> getUserOrgs(String appId, String uid,String orgType);

	List<ModuleVO> getUserModules(String uid);

	List<ModuleVO> getUserModules(String uid, String moduleType, String visible);

	List<ModuleVO> getUserOtherModules(String uid, String moduleId);

	List<MenuVO> getUserRMenus(String appId, String moduleId, List<String> roleIds);

	List<MenuVO> getUserSMenus(String appId, List<String> roleIds);

	List<MenuVO> getUserMenus(String appId, String moduleId, List<String> roleIds);

	List<String> getUserRoles(String appId,String uid);

	ButtonsVO getUserButtons(String event,String uid);

	List<MenuVO> getUserSMenus(String appId, String moduleId, String rmenuId, List<String> roleIds);

}

/*
 * Contract for fetching the menu tree nodes visible to a set of roles.
 */
package com.renvolio.turbo.core.security.service;

import com.renvolio.platina.services.security.MenuTreeNode;

import java.util.List;

public interface IRoleMenuService {

	List<MenuTreeNode> getMenusByUser(String appId, String[] roles)throws Exception;
	
}

package com.renvolio.platina.services.security.api;

import com.renvolio.platina.services.security.MenuTreeNode;

import java.util.List;

/**
 * The admin server's Hessian service at platina/security.
 */
public interface ISecurity {

	/**
	 * The menu tree the given roles may see in the application.
	 */
	List<MenuTreeNode> getMenus(String appId, String[] roles);
}

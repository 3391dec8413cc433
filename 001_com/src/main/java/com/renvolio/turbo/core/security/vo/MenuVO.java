/*
 * A menu with its id, name, parent, url and icon, plus a list of child menus, so menus can be
 * nested into a tree.
 */
package com.renvolio.turbo.core.security.vo;

import java.util.LinkedList;
import java.util.List;

/**
 * A menu of the user's roles as the security mapper returns it; children are attached by
 * SecurityUserService.
 */
public class MenuVO {

	private String menuId;
	private String menuName;
	private String parentId;
	private String url;
	private String icon;
	/**
	 * Starts as an empty LinkedList, so children can be appended at once. setChildren swaps in the
	 * caller's list rather than copying it.
	 */
	private List<MenuVO> children = new LinkedList<MenuVO>();

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<MenuVO> getChildren() {
		return children;
	}

	public void setChildren(List<MenuVO> children) {
		this.children = children;
	}
}

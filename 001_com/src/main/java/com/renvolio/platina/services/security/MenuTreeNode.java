/*
 * A node of a menu tree with id, parentId, name, url and its child nodes. Serializable lets
 * ISecurity.getMenus return the tree whole.
 */
package com.renvolio.platina.services.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One menu of the admin server's menu tree, with its sub-menus; sent over Hessian.
 */
public class MenuTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String parentId;
	private String name;
	private String url;
	/**
	 * Starts as an empty list, so children can be added without a null check. setChildren replaces
	 * the list itself rather than copying into it.
	 */
	private List<MenuTreeNode> children = new ArrayList<MenuTreeNode>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<MenuTreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<MenuTreeNode> children) {
		this.children = children;
	}
}

/*
 * Serializable bean that implements IUser and carries one signed-in user's details as strings,
 * with roles as a string array. It has only getters and setters and no logic. The SSO tests fill
 * it before SsoHelper.login, then read uid, domain, user_id and roles back through IUser after a
 * header, cookie or JWT round trip.
 */
package com.renvolio.turbo.sso.core.bean;

import com.renvolio.turbo.core.security.bean.IUser;

import java.io.Serializable;

/**
 * The signed-in user that the SSO filter rebuilds from the token and puts in the "sso_user" request attribute.
 */
public class SsoUser implements IUser, Serializable {

	/**
	 * A fixed version id keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String appId;
	private String domain;
	private String zt;
	/**
	 * Underscored field names such as user_id produce getter names such as getUser_id, which
	 * callers use through IUser.
	 */
	private String company_code;
	private String company_name;
	private String uid;
	private String user_name;
	private String user_id;
	private String ts;
	private String passid;
	private String mobile;
	/**
	 * The array reference itself is stored and returned, so a caller that changes its elements
	 * changes this user's roles too.
	 */
	private String[] roles;
	private String user_type;
	private String role_enable;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getCompany_code() {
		return company_code;
	}

	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getPassid() {
		return passid;
	}

	public void setPassid(String passid) {
		this.passid = passid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String[] getRoles() {
		return roles;
	}

	public void setRoles(String[] roles) {
		this.roles = roles;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getRole_enable() {
		return role_enable;
	}

	public void setRole_enable(String role_enable) {
		this.role_enable = role_enable;
	}
}

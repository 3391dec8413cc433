/*
 * Carries a signed-in user's ids, name, type, domain, role switch and mobile as plain strings.
 */
package com.renvolio.uc.dto;

public class LoginUserDTO {

	private String uid;
	/**
	 * The getter names keep the underscores, so bean-based mappers see properties user_id,
	 * user_name, user_type and role_enable rather than camel-case names.
	 */
	private String user_id;
	private String user_name;
	private String user_type;
	private String domain;
	/**
	 * Held as a String, not a boolean, so its accepted values are set wherever it is written.
	 */
	private String role_enable;
	private String mobile;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getRole_enable() {
		return role_enable;
	}

	public void setRole_enable(String role_enable) {
		this.role_enable = role_enable;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

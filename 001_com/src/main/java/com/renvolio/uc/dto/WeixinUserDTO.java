/*
 * Carries seven string fields (openid, unionid, nickname, mobile, province, city and remark) with
 * plain getters and setters and no checks, so any of them may be null.
 */
package com.renvolio.uc.dto;

public class WeixinUserDTO {

	private String openid;
	private String unionid;
	private String nickname;
	/**
	 * Shares its name with the mobile fields of LoginUserDTO and UserInfoDTO; nothing here checks
	 * its format.
	 */
	private String mobile;
	private String province;
	private String city;
	private String remark;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

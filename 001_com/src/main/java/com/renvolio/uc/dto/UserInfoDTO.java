/*
 * Carries a user's profile fields; userName, iDesc and positionId share their names with
 * UserInfoTab, while userId and mobile are added here.
 */
package com.renvolio.uc.dto;

public class UserInfoDTO {

	private Long keyId;
	private String userId;
	private String userName;
	private String iDesc;
	private String positionId;
	private String mobile;

	public Long getKeyId() {
		return keyId;
	}

	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * With a lower-case letter after get, the bean property name stays iDesc.
	 */
	public String getiDesc() {
		return iDesc;
	}

	public void setiDesc(String iDesc) {
		this.iDesc = iDesc;
	}

	public String getPositionId() {
		return positionId;
	}

	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

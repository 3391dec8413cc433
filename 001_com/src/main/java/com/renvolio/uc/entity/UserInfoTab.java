/*
 * Active-record row of platina_user_info_tab that holds a user's profile: number, name,
 * self-description, position, home province and city, comments and status. Getters and setters
 * carry the columns, and pkVal returns keyId as the row key.
 */
package com.renvolio.uc.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * 用户信息表, table platina_user_info_tab; key_id equals the user's key_id in platina_user_tab
 */
@TableName("platina_user_info_tab")
public class UserInfoTab extends Model<UserInfoTab> {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing in this class generates the key, so it must be set to the matching user row's key
	 * before an insert that links the two.
	 */
	@TableId("key_id")
	private Long keyId;
	private String userNumber;
	private String userName;
	private String iDesc; // 个人简介
	/**
	 * The position is held as a String id, the same kind of value UserInfoDTO.positionId carries.
	 */
	private String positionId;
	/**
	 * Province and city are kept as free text with no lookup in this class.
	 */
	private String resideProvince;
	private String resideCity;
	private String comments;
	/**
	 * A String status whose values are not fixed in this class.
	 */
	private String status;

	public Long getKeyId() {
		return keyId;
	}

	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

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

	public String getResideProvince() {
		return resideProvince;
	}

	public void setResideProvince(String resideProvince) {
		this.resideProvince = resideProvince;
	}

	public String getResideCity() {
		return resideCity;
	}

	public void setResideCity(String resideCity) {
		this.resideCity = resideCity;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Key-based Model calls such as updateById use this value, so they need keyId set first.
	 */
	@Override
	protected Serializable pkVal() {
		return this.keyId;
	}
}

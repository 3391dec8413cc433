/*
 * Active-record row of platina_user_domain describing one domain: its code, display name, logo,
 * two type strings and a city given both as id and as name. pkVal supplies keyId as the row key to
 * the Model base class.
 */
package com.renvolio.uc.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * 商户域, table platina_user_domain
 */
@TableName("platina_user_domain")
public class UserDomain extends Model<UserDomain> {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to column key_id as the primary key, and returned by pkVal for the Model's key-based
	 * calls.
	 */
	@TableId("key_id")
	private Long keyId;
	/**
	 * The domain code held here is the same kind of value as the domain fields on Announce,
	 * PrintTemplate and PrintStatus.
	 */
	private String domain;
	private String domainDesc; // 商户名称
	private String logo;
	private String domainType;
	private String spType;
	/**
	 * cityId and cityName are stored side by side, and nothing here keeps them consistent.
	 */
	private String cityId;
	private String cityName;

	public Long getKeyId() {
		return keyId;
	}

	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getDomainDesc() {
		return domainDesc;
	}

	public void setDomainDesc(String domainDesc) {
		this.domainDesc = domainDesc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

	public String getSpType() {
		return spType;
	}

	public void setSpType(String spType) {
		this.spType = spType;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Returns null until keyId is set, and the key-based Model calls rely on that value.
	 */
	@Override
	protected Serializable pkVal() {
		return this.keyId;
	}
}

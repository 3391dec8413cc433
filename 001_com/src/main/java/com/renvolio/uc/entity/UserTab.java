/*
 * Persistent record for one row of the platina_user_tab table, made of plain private fields with
 * getters and setters and mapped by MyBatis-Plus annotations. Because the class extends the
 * ActiveRecord Model, an instance can be inserted, updated, loaded or deleted through its own
 * inherited methods. Those methods find the row through pkVal, which returns keyId. Boxed types
 * let every field be null, meaning not yet set, and toString lists all fields in declaration
 * order.
 */
package com.renvolio.uc.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * Binds the class to platina_user_tab. Only keyId names its column explicitly, so the other fields
 * rely on MyBatis-Plus column naming, which by default turns camelCase into underscore form, e.g.
 * userName to user_name.
 */
@TableName("platina_user_tab")
public class UserTab extends Model<UserTab> {

    /**
     * Model is Serializable, and a fixed id keeps already serialized instances readable after
     * fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Primary key, mapped to column key_id. pkVal returns it, so inherited ActiveRecord calls such
	 * as updateById or deleteById target the row holding this value and need it set.
	 */
	@TableId("key_id")
	private Long keyId;
	private Integer version;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 用户类型
	 */
	private String userType;
	/**
	 * 用户名称
	 */
	private String userName;
	/**
	 * 用户与组织关系记录ID
	 */
	private Integer relAccountId;
	/**
	 * 用户密码
	 */
	private String passWord;
	/**
	 * 所属域
	 */
	private String domainName;
	/**
	 * 所属语言
	 */
	private String languageId;
	/**
	 * 登录状态
	 */
	private String loginStatus;
	/**
	 * 尝试登录次数
	 */
	private Integer tryTimes;
	/**
	 * 有效状态
	 */
	private String enableFlag;
	/**
	 * 会话编号
	 */
	private String sessionId;
	/**
	 * 临时密码
	 */
	private String tmpPassword;
	/**
	 * 运行模式(0-普通模式，1-安全模式)
	 */
	private Integer passwordMode;
	/**
	 * 收藏样式
	 */
	private String favoriteStyle;
	/**
	 * 功能标题
	 */
	private String funcTitle;
	/**
	 * 授权人
	 */
	private String author;
	/**
	 * 登记时间
	 */
	private String authorTime;
	/**
	 * 权限编码
	 */
	private String accessCode;
	/**
	 * 重复登录
	 */
	private String repeatLogin;
	/**
	 * 角色检查
	 */
	private String roleEnable;
	/**
	 * 反向角色
	 */
	private String invRole;
	/**
	 * 用户组信息
	 */
	private String userGroup;
	/**
	 * 上次登录IP
	 */
	private String lastIp;
	/**
	 * 上次登录地点
	 */
	private String lastLocation;
	/**
	 * 上次登录时间
	 */
	private String lastLogin;
	/**
	 * 上次密码
	 */
	private String lastPassword;
	/**
	 * 密码1
	 */
	private String password1;
	/**
	 * 临时密码1
	 */
	private String password1Tmp;
	/**
	 * 更新密码1
	 */
	private String password1Update;
	/**
	 * 配置信息
	 */
	private String config;
	/**
	 * 虚拟用户
	 */
	private String vUser;
	/**
	 * 虚拟用户类型
	 */
	private String vUsertype;
	/**
	 * USBKEY
	 */
	private String usbkey;
	/**
	 * From here to reauth the fields have no descriptions; they are mapped by the same naming rule
	 * as the rest and hold whatever the writer supplies.
	 */
	private String pic;
	private String token;
	private String mobile;
	private String email;
	/**
	 * openid and unionid are separate columns, so a record can hold one without the other.
	 */
	private String openid;
	private String unionid;
	/**
	 * Kept as a String like authorTime and lastLogin, so its format is whatever the writer
	 * supplies, and comparing two such values compares text, not instants.
	 */
	private String expireTime;
	private String dingtalkId;
	/**
	 * Unlike enableFlag, which is a String, this flag is an Integer, so the two are set and
	 * compared differently.
	 */
	private Integer dingtalkFlag;
	private String reauth;

	public Long getKeyId() {
		return keyId;
	}

	public void setKeyId(Long keyId) {
		this.keyId = keyId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getRelAccountId() {
		return relAccountId;
	}

	public void setRelAccountId(Integer relAccountId) {
		this.relAccountId = relAccountId;
	}

	/**
	 * The accessor names follow the field's capital W, so the bean property is passWord, not
	 * password, and code that binds by name must use that spelling.
	 */
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getLanguageId() {
		return languageId;
	}

	public void setLanguageId(String languageId) {
		this.languageId = languageId;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	/**
	 * Returns the boxed value, so unboxing it into an int, e.g. tryTimes + 1, throws
	 * NullPointerException on a record where it was never set.
	 */
	public Integer getTryTimes() {
		return tryTimes;
	}

	public void setTryTimes(Integer tryTimes) {
		this.tryTimes = tryTimes;
	}

	public String getEnableFlag() {
		return enableFlag;
	}

	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTmpPassword() {
		return tmpPassword;
	}

	public void setTmpPassword(String tmpPassword) {
		this.tmpPassword = tmpPassword;
	}

	public Integer getPasswordMode() {
		return passwordMode;
	}

	public void setPasswordMode(Integer passwordMode) {
		this.passwordMode = passwordMode;
	}

	public String getFavoriteStyle() {
		return favoriteStyle;
	}

	public void setFavoriteStyle(String favoriteStyle) {
		this.favoriteStyle = favoriteStyle;
	}

	public String getFuncTitle() {
		return funcTitle;
	}

	public void setFuncTitle(String funcTitle) {
		this.funcTitle = funcTitle;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorTime() {
		return authorTime;
	}

	public void setAuthorTime(String authorTime) {
		this.authorTime = authorTime;
	}

	public String getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	public String getRepeatLogin() {
		return repeatLogin;
	}

	public void setRepeatLogin(String repeatLogin) {
		this.repeatLogin = repeatLogin;
	}

	public String getRoleEnable() {
		return roleEnable;
	}

	public void setRoleEnable(String roleEnable) {
		this.roleEnable = roleEnable;
	}

	public String getInvRole() {
		return invRole;
	}

	public void setInvRole(String invRole) {
		this.invRole = invRole;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getLastIp() {
		return lastIp;
	}

	public void setLastIp(String lastIp) {
		this.lastIp = lastIp;
	}

	public String getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(String lastLocation) {
		this.lastLocation = lastLocation;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getLastPassword() {
		return lastPassword;
	}

	public void setLastPassword(String lastPassword) {
		this.lastPassword = lastPassword;
	}

	public String getPassword1() {
		return password1;
	}

	public void setPassword1(String password1) {
		this.password1 = password1;
	}

	public String getPassword1Tmp() {
		return password1Tmp;
	}

	public void setPassword1Tmp(String password1Tmp) {
		this.password1Tmp = password1Tmp;
	}

	public String getPassword1Update() {
		return password1Update;
	}

	public void setPassword1Update(String password1Update) {
		this.password1Update = password1Update;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	/**
	 * The lowercase v keeps the bean property name as vUser. The JavaBeans rule strips get to
	 * leave vUser, whose first letter is lower case, so the name is kept as is. A getter named
	 * getVUser would instead yield the property VUser, since its first two letters are upper case,
	 * and that no longer matches the field.
	 */
	public String getvUser() {
		return vUser;
	}

	public void setvUser(String vUser) {
		this.vUser = vUser;
	}

	/**
	 * Uses the same lowercase-v naming as getvUser, so the property resolves to vUsertype.
	 */
	public String getvUsertype() {
		return vUsertype;
	}

	public void setvUsertype(String vUsertype) {
		this.vUsertype = vUsertype;
	}

	public String getUsbkey() {
		return usbkey;
	}

	public void setUsbkey(String usbkey) {
		this.usbkey = usbkey;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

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

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getDingtalkId() {
		return dingtalkId;
	}

	public void setDingtalkId(String dingtalkId) {
		this.dingtalkId = dingtalkId;
	}

	public Integer getDingtalkFlag() {
		return dingtalkFlag;
	}

	public void setDingtalkFlag(Integer dingtalkFlag) {
		this.dingtalkFlag = dingtalkFlag;
	}

	public String getReauth() {
		return reauth;
	}

	public void setReauth(String reauth) {
		this.reauth = reauth;
	}

	/**
	 * Tells the inherited ActiveRecord methods which value identifies this row; it returns null
	 * for an instance whose keyId is unset.
	 */
	@Override
	protected Serializable pkVal() {
		return this.keyId;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order. String concatenation prints unset fields
		// as the text null, e.g. a new record shows keyId=null.
		return "UserTab{" +
			"keyId=" + keyId +
			", version=" + version +
			", userId=" + userId +
			", userType=" + userType +
			", userName=" + userName +
			", relAccountId=" + relAccountId +
			", passWord=" + passWord +
			", domainName=" + domainName +
			", languageId=" + languageId +
			", loginStatus=" + loginStatus +
			", tryTimes=" + tryTimes +
			", enableFlag=" + enableFlag +
			", sessionId=" + sessionId +
			", tmpPassword=" + tmpPassword +
			", passwordMode=" + passwordMode +
			", favoriteStyle=" + favoriteStyle +
			", funcTitle=" + funcTitle +
			", author=" + author +
			", authorTime=" + authorTime +
			", accessCode=" + accessCode +
			", repeatLogin=" + repeatLogin +
			", roleEnable=" + roleEnable +
			", invRole=" + invRole +
			", userGroup=" + userGroup +
			", lastIp=" + lastIp +
			", lastLocation=" + lastLocation +
			", lastLogin=" + lastLogin +
			", lastPassword=" + lastPassword +
			", password1=" + password1 +
			", password1Tmp=" + password1Tmp +
			", password1Update=" + password1Update +
			", config=" + config +
			", vUser=" + vUser +
			", vUsertype=" + vUsertype +
			", usbkey=" + usbkey +
			", pic=" + pic +
			", token=" + token +
			", mobile=" + mobile +
			", email=" + email +
			", openid=" + openid +
			", unionid=" + unionid +
			", expireTime=" + expireTime +
			", dingtalkId=" + dingtalkId +
			", dingtalkFlag=" + dingtalkFlag +
			", reauth=" + reauth +
			"}";
	}
}

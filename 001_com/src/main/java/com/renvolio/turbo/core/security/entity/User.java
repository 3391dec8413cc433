/*
 * Maps one row of the platina_user_tab table for MyBatis-Plus. By extending Model, an instance can
 * insert, select, update or delete itself. Under the framework's default camel-case to underscore
 * naming, each field maps to a column, so userId becomes user_id and password1Tmp becomes
 * password1_tmp. pkVal supplies keyId as the row identity for those calls, and toString prints
 * every field.
 */
package com.renvolio.turbo.core.security.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * Without this annotation MyBatis-Plus would derive the table name from the class name, so
 * removing it points every query at a different table.
 */
@TableName( "platina_user_tab")
public class User extends Model<User>{

    /**
     * Keep this at 1L, because changing it makes previously serialized User instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID=1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment column. Leave keyId null on
     * insert, and MyBatis-Plus writes the generated key back into this field afterwards.
     */
    @TableId(value = "key_id", type = IdType.AUTO)
    private Integer keyId;

    private Integer version;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户类型
     */
    private String userType;

    /**
     * 用户的名称
     */
    private String userName;

    /**
     * 关联的业务对象主键
     */
    private Integer relAccountId;

    /**
     * 用户登录密码
     */
    private String passWord;

    /**
     * 用户分配域
     */
    private String domainName;

    /**
     * 语言id
     */
    private String languageId;

    private String loginStatus;

    /**
     * Integer rather than int, so an unset count stays null. Under the default not-null field
     * strategy, updateById then skips the column instead of writing 0. The other Integer fields
     * here behave the same way.
     */
    private Integer tryTimes;

    /**
     * 有效标志
     */
    private String enableFlag;

    /**
     * 用户登陆以后的会话id
     */
    private String sessionId;

    /**
     * 临时密码
     */
    private String tmpPassword;

    /**
     * 临时密码状态位
     */
    private Integer passwordMode;

    /**
     * 收藏风格
     */
    private String favoriteStyle;

    private String funcTitle;

    /**
     * 记录Author的用户id
     */
    private String author;

    /**
     * 该卡片档案的 authorTime
     */
    private String authorTime;

    private String accessCode;

    private String repeatLogin;

    private String roleEnable;

    /**
     * 职务的角色
     */
    private String invRole;

    /**
     * 用户组id
     */
    private String userGroup;

    /**
     * 最后一次登录IP
     */
    private String lastIp;

    /**
     * 最后登录的位置
     */
    private String lastLocation;

    /**
     * 最后一次登录时间
     */
    private String lastLogin;

    /**
     * 最后一次登录的时候的密码
     */
    private String lastPassword;

    /**
     * 安全口令
     */
    private String password1;

    /**
     * 临时安全口令
     */
    private String password1Tmp;

    /**
     * 安全口令最后一次修改时间
     */
    private String password1Update;

    /**
     * json参数
     */
    private String config;

    /**
     * 用户来自另外一个用户的别名
     */
    private String vUser;

    /**
     * 用户来自另外一个用户的别名的用户类型
     */
    private String vUsertype;

    /**
     * 加密因子USBKEY
     */
    private String usbkey;

    /**
     * 用户的图片地址
     */
    private String pic;

    /**
     * 登录token
     */
    private String token;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 该用户的邮箱
     */
    private String email;

    private String openid;

    private String unionid;

    /**
     * token的过期时间
     */
    private String expireTime;

    /**
     * 钉钉的id
     */
    private String dingtalkId;

    /**
     * 钉钉标志
     */
    private Integer dingtalkFlag;

    private String reauth;

    /**
     * Accessors only read or assign their field, with no validation or conversion. Time values
     * such as lastLogin, authorTime and expireTime stay plain strings, so their format is whatever
     * the writer stored.
     */
    public Integer getKeyId(){
    return keyId;
}

    public void setKeyId(Integer keyId){
        this.keyId=keyId;
    }

    public Integer getVersion(){
        return version;
    }

    public void setVersion(Integer version){
        this.version=version;
    }

    public String getUserId(){
        return userId;
    }

    public void setUserId(String userId){
        this.userId=userId;
    }

    public String getUserType(){
        return userType;
    }

    public void setUserType(String userType){
        this.userType=userType;
    }

    public String getUserName(){
        return userName;
    }

    public void setUserName(String userName){
        this.userName=userName;
    }

    public Integer getRelAccountId(){
        return relAccountId;
    }

    public void setRelAccountId(Integer relAccountId){
        this.relAccountId=relAccountId;
    }

    public String getPassWord(){
        return passWord;
    }

    /**
     * The value is stored exactly as passed into the pass_word column's field, so any hashing or
     * encoding must happen before this call.
     */
    public void setPassWord(String passWord){
        this.passWord=passWord;
    }

    public String getDomainName(){
        return domainName;
    }

    public void setDomainName(String domainName){
        this.domainName=domainName;
    }

    public String getLanguageId(){
        return languageId;
    }

    public void setLanguageId(String languageId){
        this.languageId=languageId;
    }

    public String getLoginStatus(){
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus){
        this.loginStatus=loginStatus;
    }

    public Integer getTryTimes(){
        return tryTimes;
    }

    public void setTryTimes(Integer tryTimes){
        this.tryTimes=tryTimes;
    }

    public String getEnableFlag(){
        return enableFlag;
    }

    public void setEnableFlag(String enableFlag){
        this.enableFlag=enableFlag;
    }

    public String getSessionId(){
        return sessionId;
    }

    public void setSessionId(String sessionId){
        this.sessionId=sessionId;
    }

    public String getTmpPassword(){
        return tmpPassword;
    }

    public void setTmpPassword(String tmpPassword){
        this.tmpPassword=tmpPassword;
    }

    public Integer getPasswordMode(){
        return passwordMode;
    }

    public void setPasswordMode(Integer passwordMode){
        this.passwordMode=passwordMode;
    }

    public String getFavoriteStyle(){
        return favoriteStyle;
    }

    public void setFavoriteStyle(String favoriteStyle){
        this.favoriteStyle=favoriteStyle;
    }

    public String getFuncTitle(){
        return funcTitle;
    }

    public void setFuncTitle(String funcTitle){
        this.funcTitle=funcTitle;
    }

    public String getAuthor(){
        return author;
    }

    public void setAuthor(String author){
        this.author=author;
    }

    public String getAuthorTime(){
        return authorTime;
    }

    public void setAuthorTime(String authorTime){
        this.authorTime=authorTime;
    }

    public String getAccessCode(){
        return accessCode;
    }

    public void setAccessCode(String accessCode){
        this.accessCode=accessCode;
    }

    public String getRepeatLogin(){
        return repeatLogin;
    }

    public void setRepeatLogin(String repeatLogin){
        this.repeatLogin=repeatLogin;
    }

    public String getRoleEnable(){
        return roleEnable;
    }

    public void setRoleEnable(String roleEnable){
        this.roleEnable=roleEnable;
    }

    public String getInvRole(){
        return invRole;
    }

    public void setInvRole(String invRole){
        this.invRole=invRole;
    }

    public String getUserGroup(){
        return userGroup;
    }

    public void setUserGroup(String userGroup){
        this.userGroup=userGroup;
    }

    public String getLastIp(){
        return lastIp;
    }

    public void setLastIp(String lastIp){
        this.lastIp=lastIp;
    }

    public String getLastLocation(){
        return lastLocation;
    }

    public void setLastLocation(String lastLocation){
        this.lastLocation=lastLocation;
    }

    public String getLastLogin(){
        return lastLogin;
    }

    public void setLastLogin(String lastLogin){
        this.lastLogin=lastLogin;
    }

    public String getLastPassword(){
        return lastPassword;
    }

    public void setLastPassword(String lastPassword){
        this.lastPassword=lastPassword;
    }

    public String getPassword1(){
        return password1;
    }

    public void setPassword1(String password1){
        this.password1=password1;
    }

    public String getPassword1Tmp(){
        return password1Tmp;
    }

    public void setPassword1Tmp(String password1Tmp){
        this.password1Tmp=password1Tmp;
    }

    public String getPassword1Update(){
        return password1Update;
    }

    public void setPassword1Update(String password1Update){
        this.password1Update=password1Update;
    }

    public String getConfig(){
        return config;
    }

    public void setConfig(String config){
        this.config=config;
    }

    /**
     * The lower-case v after "get" keeps the JavaBeans property name vUser. A method named
     * getVUser would be introspected as property VUser, because its first two letters are
     * capitals.
     */
    public String getvUser(){
        return vUser;
    }

    public void setvUser(String vUser){
        this.vUser=vUser;
    }

    /**
     * Same naming rule as getvUser: introspection yields the property vUsertype, and the default
     * mapping gives the column v_usertype.
     */
    public String getvUsertype(){
        return vUsertype;
    }

    public void setvUsertype(String vUsertype){
        this.vUsertype=vUsertype;
    }

    public String getUsbkey(){
        return usbkey;
    }

    public void setUsbkey(String usbkey){
        this.usbkey=usbkey;
    }

    public String getPic(){
        return pic;
    }

    public void setPic(String pic){
        this.pic=pic;
    }

    public String getToken(){
        return token;
    }

    public void setToken(String token){
        this.token=token;
    }

    public String getMobile(){
        return mobile;
    }

    public void setMobile(String mobile){
        this.mobile=mobile;
    }

    public String getEmail(){
        return email;
    }

    public void setEmail(String email){
        this.email=email;
    }

    public String getOpenid(){
        return openid;
    }

    public void setOpenid(String openid){
        this.openid=openid;
    }

    public String getUnionid(){
        return unionid;
    }

    public void setUnionid(String unionid){
        this.unionid=unionid;
    }

    public String getExpireTime(){
        return expireTime;
    }

    public void setExpireTime(String expireTime){
        this.expireTime=expireTime;
    }

    public String getDingtalkId(){
        return dingtalkId;
    }

    public void setDingtalkId(String dingtalkId){
        this.dingtalkId=dingtalkId;
    }

    public Integer getDingtalkFlag(){
        return dingtalkFlag;
    }

    public void setDingtalkFlag(Integer dingtalkFlag){
        this.dingtalkFlag=dingtalkFlag;
    }

    public String getReauth(){
        return reauth;
    }

    public void setReauth(String reauth){
        this.reauth=reauth;
    }

    /**
     * Model's id-based calls such as selectById, updateById and deleteById read the row identity
     * from here. An object whose keyId is still null therefore has no row to address.
     */
    @Override
    protected Serializable pkVal(){
        return this.keyId;
    }

    /**
     * Concatenates every field in declaration order as name=value pairs inside UserTab{...}. Null
     * fields print as the text null.
     */
    @Override
    public String toString(){
        return "UserTab{"+
        "keyId="+keyId+
        ", version="+version+
        ", userId="+userId+
        ", userType="+userType+
        ", userName="+userName+
        ", relAccountId="+relAccountId+
        ", passWord="+passWord+
        ", domainName="+domainName+
        ", languageId="+languageId+
        ", loginStatus="+loginStatus+
        ", tryTimes="+tryTimes+
        ", enableFlag="+enableFlag+
        ", sessionId="+sessionId+
        ", tmpPassword="+tmpPassword+
        ", passwordMode="+passwordMode+
        ", favoriteStyle="+favoriteStyle+
        ", funcTitle="+funcTitle+
        ", author="+author+
        ", authorTime="+authorTime+
        ", accessCode="+accessCode+
        ", repeatLogin="+repeatLogin+
        ", roleEnable="+roleEnable+
        ", invRole="+invRole+
        ", userGroup="+userGroup+
        ", lastIp="+lastIp+
        ", lastLocation="+lastLocation+
        ", lastLogin="+lastLogin+
        ", lastPassword="+lastPassword+
        ", password1="+password1+
        ", password1Tmp="+password1Tmp+
        ", password1Update="+password1Update+
        ", config="+config+
        ", vUser="+vUser+
        ", vUsertype="+vUsertype+
        ", usbkey="+usbkey+
        ", pic="+pic+
        ", token="+token+
        ", mobile="+mobile+
        ", email="+email+
        ", openid="+openid+
        ", unionid="+unionid+
        ", expireTime="+expireTime+
        ", dingtalkId="+dingtalkId+
        ", dingtalkFlag="+dingtalkFlag+
        ", reauth="+reauth+
        "}";
    }
}

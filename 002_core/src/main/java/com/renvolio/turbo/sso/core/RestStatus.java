/*
 * Lists the SSO response codes, each pairing a string code with a Chinese message. getResult turns
 * one constant into a RestResult carrying that code and message.
 */
package com.renvolio.turbo.sso.core;

import com.renvolio.turbo.core.ui.bean.RestResult;

public enum RestStatus {
	SUCCESS("0","成功"),
	HAS_LOGIN("4000","账户已登录"),
	NOT_LOGIN("4001","账户未登录"),
	USERNAME_NOT_NULL("4002","用户名不能为空"),
	PASSWORD_NOT_NULL("4003","密码不能为空"),
	USERNAME_ERR("4004","当前用户不存在"),
	PASSWORD_ERR("4005","用户或者密码错误"),
	ACCOUNT_LOCKED("4006","账户已被锁定"),
	ACCOUNT_EXIT("4007","您已被强制退出"),
	APPID_NOT_NULL("4009","appId不能为空"),
	DOMAIN_NOT_NULL("4010","公司代码不能为空"),
	SYS_ERR("4999","系统异常"),
	BIZ_ERR("4998","业务异常");
	
	private String code;
	private String mess;
	
	RestStatus(String code,String mess) {
		this.code = code;
		this.mess = mess;
	}
	
	/**
	 * Builds a new RestResult on every call, so callers can set further fields on it without
	 * touching the constant.
	 */
	public RestResult<String> getResult(){
		RestResult<String> rs = new RestResult<String>();
		rs.setCode(code);
		rs.setMess(mess);
		return rs;
	}
}

/*
 * Looks up the organisations a user belongs to. Each call fetches the "securityUserService" bean
 * from AppContext and passes the user's app id, uid and an org-type code. getCompanies fixes the
 * code to "C", while getOrgs takes it from the caller. Entries keep the order the service returns.
 */
package com.renvolio.turbo.core.security.util;

import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.core.security.service.ISecurityUserService;
import com.renvolio.turbo.core.springmvc.AppContext;

import java.util.LinkedHashMap;

public class UserHelper {

	public static final String INSURANCE_ORG = "I";


	public static LinkedHashMap<String, String> getCompanies(IUser user) {
		// The bean is looked up on every call rather than held in a field, so the class needs no
		// Spring wiring of its own.
		ISecurityUserService userService = (ISecurityUserService) AppContext.getBean("securityUserService");
		return userService.getUserOrgs(user.getAppId(), user.getUid(),
				"C");
	}

	/**
	 * 获取用户指定类型的机构(orgType ：C为'公司',I为'保险')
	 */
	public static LinkedHashMap<String, String> getOrgs(IUser user,String orgType) {
		ISecurityUserService userService = (ISecurityUserService) AppContext.getBean("securityUserService");
		return userService.getUserOrgs(user.getAppId(), user.getUid(),orgType);
	}
}

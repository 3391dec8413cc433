/*
 * Returns a user's menus. It reads appId, uid and module from the request, looks up the user's
 * roles for that app, and passes those roles with the module to getUserMenus. The resulting list
 * is wrapped in a RestResult.
 */
package com.renvolio.turbo.api.web;

import com.renvolio.turbo.core.security.service.ISecurityUserService;
import com.renvolio.turbo.core.security.vo.MenuVO;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.sso.server.service.IUserService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class SecurityController{

	@Autowired
	ISecurityUserService securityUserService;
	@Autowired
	IUserService userService;
	
	@ResponseBody
	@RequestMapping(value="/turbo/api/v1/security/menu")
	public RestResult<?> getMenus(HttpServletRequest request){
		try {
			// Each parameter is null when absent and is passed to the services unchecked.
			String appId=request.getParameter("appId");
			String uid=request.getParameter("uid");
			String module=request.getParameter("module");
			List<String> roles=this.securityUserService.getUserRoles(appId, uid);
			List<MenuVO> menus=this.securityUserService.getUserMenus(appId, module, roles);
			return RestResult.success(menus);
		} catch (Exception e) {
			// Any failure becomes an error result with code 1 and the exception message; no stack
			// trace is printed.
			return RestResult.error("1", e.getMessage());
		}
	}
}

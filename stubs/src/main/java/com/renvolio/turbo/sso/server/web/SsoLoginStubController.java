/*
 * Stand-in for the SSO server's sign-in page (the login_path of TurboSsoTokenFilter): the real
 * sign-in service is not part of this project. It checks a user id and password against
 * platina_user_tab, signs the user in through SsoHelper.login and goes back to redirect_url.
 */
package com.renvolio.turbo.sso.server.web;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.commons.util.IPUtil;
import com.renvolio.turbo.core.conf.ConfigService;
import com.renvolio.turbo.sso.core.SsoConst;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.sso.core.util.SsoHelper;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.mapper.UserTabMapper;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.HtmlUtils;

@Controller
public class SsoLoginStubController {

	@Autowired
	UserTabMapper userTabMapper;

	private String jwtKey() {
		return ConfigService.getConfig("sso").getProperty("jwt.key", "");
	}

	@RequestMapping(value = "/sso/login", method = RequestMethod.GET, produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String form(HttpServletRequest request) {
		return page(request.getParameter(SsoConst.REDIRECT_URL), "");
	}

	@RequestMapping(value = "/sso/login", method = RequestMethod.POST, produces = "text/html;charset=UTF-8")
	@ResponseBody
	public String login(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String redirect = request.getParameter(SsoConst.REDIRECT_URL);
		String userId = request.getParameter("user_id");
		String password = request.getParameter("password");
		UserTab userTab = StringUtils.isBlank(userId) ? null
				: userTabMapper.selectOne(new QueryWrapper<UserTab>().eq("user_id", userId));
		if (userTab == null || password == null || !password.equals(userTab.getPassWord())) {
			return page(redirect, "用户名或密码错误");
		}
		SsoUser user = new SsoUser();
		user.setUid(String.valueOf(userTab.getKeyId()));
		user.setUser_id(userTab.getUserId());
		user.setUser_name(userTab.getUserName());
		user.setDomain(userTab.getDomainName());
		user.setMobile(userTab.getMobile());
		user.setRoles(new String[0]);
		user.setTs(String.valueOf(System.currentTimeMillis()));
		user.setPassid(UUID.randomUUID().toString());
		SsoHelper.login(response, SsoHelper.getDeviceType(request), user, IPUtil.getRemoteAddress(request),
				request.getRequestURI(), "n", jwtKey(), "");
		response.sendRedirect(StringUtils.isBlank(redirect) ? "/acl/uc/index" : redirect);
		return null;
	}

	@RequestMapping("/sso/logout")
	public void logout(HttpServletRequest request, HttpServletResponse response) throws Exception {
		SsoHelper.logout(request, response, SsoHelper.getDeviceType(request), jwtKey());
		response.sendRedirect("/sso/login");
	}

	private String page(String redirect, String message) {
		String r = redirect == null ? "" : HtmlUtils.htmlEscape(redirect);
		return "<html><head><meta charset=\"UTF-8\"><title>登录</title></head><body>"
				+ "<p>" + message + "</p><form method=\"post\" action=\"/sso/login\">"
				+ "<input type=\"hidden\" name=\"redirect_url\" value=\"" + r + "\">"
				+ "用户 <input name=\"user_id\"> 密码 <input type=\"password\" name=\"password\">"
				+ " <button type=\"submit\">登录</button></form></body></html>";
	}
}

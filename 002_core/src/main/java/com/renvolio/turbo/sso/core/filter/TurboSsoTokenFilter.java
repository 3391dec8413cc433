/*
 * Servlet filter that lets a request through only when an SSO login can be proven. init reads the
 * login, index, excluded-path and JWT-key settings from the filter's init parameters. doFilter
 * first passes excluded paths straight on. For other paths it resolves the user through SsoHelper
 * from the header or cookie token, falling back to a jtoken query parameter. An anonymous request
 * gets a JSON 401 body or a redirect to the login page. A known user is stored as a request
 * attribute before the chain continues.
 */
package com.renvolio.turbo.sso.core.filter;

import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.core.session.TurboSession;
import com.renvolio.turbo.sso.core.SsoConst;
import com.renvolio.turbo.sso.core.util.CookieUtil;
import com.renvolio.turbo.sso.core.util.SsoHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.AntPathMatcher;

public class TurboSsoTokenFilter extends HttpServlet implements Filter {
	private static final long serialVersionUID = -4849593720145875441L;
	private static Logger logger = LoggerFactory.getLogger(TurboSsoTokenFilter.class);
	private static final AntPathMatcher antPathMatcher = new AntPathMatcher();

	private String ssoServer;

	private String logoutPath;

	/**
	 * This is the base URL of the login page. The redirect appends "?redirect_url=..." to it
	 * directly.
	 */
	private String loginPath = "";
	
	private String excludedPaths;
	
	/**
	 * When set, this replaces the requested URL as the place the login page sends the user back
	 * to.
	 */
	private String index = "";

	private String domain = "";
	
	/**
	 * This HMAC key is passed to SsoHelper, which uses it to verify token signatures.
	 */
	private String jwtKey = "";

	public void init(FilterConfig filterConfig) throws ServletException {

		Enumeration<String> enumeration = filterConfig.getInitParameterNames();
		while (enumeration.hasMoreElements()) {
			String key = enumeration.nextElement();
		}
		
		this.ssoServer = filterConfig.getInitParameter(SsoConst.SSO_SERVER);
		this.index = filterConfig.getInitParameter("index");
		this.logoutPath = filterConfig.getInitParameter(SsoConst.SSO_LOGOUT_PATH);
		this.loginPath = filterConfig.getInitParameter(SsoConst.SSO_LOGIN_PATH);
		this.excludedPaths = filterConfig.getInitParameter(SsoConst.SSO_EXCLUDED_PATHS);
		this.jwtKey = filterConfig.getInitParameter(SsoConst.JWT_KEY);
		this.domain = filterConfig.getInitParameter(SsoConst.COOKIE_DOMAIN);
		logger.info("TurboSsoTokenFilter inited.");
		
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;
		
		// getServletPath leaves out the context path, so exclusion patterns are matched relative
		// to the web application.
		String url = req.getServletPath();
		
		// excluded path check
		if (StringUtils.isNotEmpty(excludedPaths)) {
			for (String excludedPath : excludedPaths.split(",")) {
				String uriPattern = excludedPath.trim();
				// 支持ANT表达式
				if (antPathMatcher.match(uriPattern, url)) {
					chain.doFilter(request, response);
					return;
				}
			}
		}
		
		// login check
		IUser user = null;
		// Any failure while resolving the user is only printed, and the request then continues as
		// anonymous.
		try {
			user = SsoHelper.getUser(req, jwtKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(user==null) {
			// This is the fallback for links that carry the token as a query parameter. Once the
			// token is validated it is also written to the token cookie, so later requests find it
			// there.
			String token = request.getParameter("jtoken");
			if(StringUtils.isNotBlank(token)){
				try {
					user = SsoHelper.getUser(SsoHelper.getDeviceType(req), token, jwtKey);
					CookieUtil.set(res, SsoConst.SSO_SESSIONID, token, domain, true);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
		
		if (user == null) {
			// 未登录：JSON请求返回401，否则跳转登录
			String type = req.getHeader("content-type");
			// If the Content-Type contains "json", the request gets a JSON body instead of a
			// redirect. The code 401 is carried only in that body.
			boolean isJson = type != null && type.contains("json");

			if (isJson) {
				res.setContentType("application/json;charset=utf-8");
				res.getWriter().println("{\"code\":401, \"mess\":\"请先登录\"}");
				return;
			}
			
			String link = req.getRequestURL().toString();
			if (req.getQueryString() != null) {
				link = link + "?" + req.getQueryString();
			}
			
			// A configured index wins over the requested URL.
			if (StringUtils.isNotEmpty(index)) {
				link = index;
				
			}

			// redirect to sso login
			String loginUrl = loginPath + "?" + SsoConst.REDIRECT_URL + "=" + URLEncoder.encode(link, "UTF-8");
			res.sendRedirect(loginUrl);
			return;
			
		} else {
			// set appId
			TurboSession session = new TurboSession(request);
			// An appId found in the TurboSession overrides the appId decoded from the token. The
			// user is then stored under sso_user before the chain continues.
			String appId = (String) session.get("appId");
			if (StringUtils.isNotEmpty(appId)) {
				user.setAppId(appId);
			}
			
			// already login, storage user info
			request.setAttribute(SsoConst.SSO_USER, user);
			// already login, pass
			chain.doFilter(request, response);
			return;
		}
	}
}

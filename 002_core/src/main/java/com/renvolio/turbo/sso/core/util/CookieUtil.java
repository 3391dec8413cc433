package com.renvolio.turbo.sso.core.util;

import com.renvolio.turbo.sso.core.SsoConst;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class CookieUtil {

	// a remembered cookie is kept by the browser until the token itself is refused
	private static final int REMEMBER_MAX_AGE = Integer.MAX_VALUE;

	public static String getValue(HttpServletRequest request, String name) {
		Cookie cookie = get(request, name);
		return cookie == null ? null : cookie.getValue();
	}

	/**
	 * Writes an httpOnly cookie on the root path; without remember it lives for the browser session only.
	 */
	public static void set(HttpServletResponse response, String name, String value, String domain, boolean remember) {
		Cookie cookie = new Cookie(name, value);
		if (StringUtils.isNotBlank(domain)) {
			cookie.setDomain(domain);
		}
		cookie.setPath(SsoConst.COOKIE_PATH);
		cookie.setHttpOnly(true);
		cookie.setMaxAge(remember ? REMEMBER_MAX_AGE : -1);
		response.addCookie(cookie);
	}

	public static void remove(HttpServletRequest request, HttpServletResponse response, String name) {
		if (get(request, name) != null) {
			Cookie cookie = new Cookie(name, "");
			cookie.setPath(SsoConst.COOKIE_PATH);
			cookie.setMaxAge(0);
			response.addCookie(cookie);
		}
	}

	private static Cookie get(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(name)) {
					return cookie;
				}
			}
		}
		return null;
	}
}

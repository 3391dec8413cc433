/*
 * Holds the string keys shared by the SSO filter and helpers: the token name, the redirect
 * parameter, the request attribute, filter init-parameter names, cookie settings and device types.
 */
package com.renvolio.turbo.sso.core;

public class SsoConst {
	/**
	 * Used as the name of the token cookie and of the request header that SsoHelper reads the
	 * token from.
	 */
	public static final String SSO_SESSIONID = "jtoken";
	public static final String REDIRECT_URL = "redirect_url";
	public static final String SSO_USER = "sso_user";
	public static final String SSO_SERVER = "sso_server";
	public static final String SSO_LOGIN = "/login";
	public static final String SSO_LOGOUT = "/logout";
	
	/**
	 * These are init-parameter names that TurboSsoTokenFilter.init reads.
	 */
	public static final String SSO_LOGIN_PATH = "login_path";
	public static final String SSO_LOGOUT_PATH = "logout_path";
	public static final String SSO_EXCLUDED_PATHS = "excluded_paths";
	
	
	public static final String JWT_KEY = "jwt_key";
	
	public static final String COOKIE_PATH = "/";
	public static final String COOKIE_DOMAIN = "";
	
	public static final String WEB = "Web";
	public static final String APP = "App";
	
}

/*
 * Ties signed tokens to sessions kept on the server. A login signs a JWT from the user, stores a
 * session hash under the key device.uid and writes the token cookie. A later check reads the token
 * from the header or cookie and decodes it with the JWT key. It accepts the token only while the
 * stored hash exists and its uid matches the token's. Logout decodes the token to rebuild the key,
 * deletes the hash and, in the request variant, clears the cookie.
 */
package com.renvolio.turbo.sso.core.util;

import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.sso.core.SsoConst;
import com.renvolio.turbo.sso.core.SsoContext;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

public class SsoHelper {

	/**
	 * 生成存储键：设备类型.uid
	 * @param device
	 * @param user
	 * @return
	 */
	public static String makeKey(String device,IUser user){
		// Example: device Web and uid 42 give the key Web.42; a later login with the same device
		// and uid writes into the same hash.
		return device.concat(".").concat(user.getUid());
	}

	public static String getTokenByCookie(HttpServletRequest request) {
		return CookieUtil.getValue(request, SsoConst.SSO_SESSIONID);
	}
	
	public static void setTokenInCookie(HttpServletResponse response,String token, String domain) {
		if(StringUtils.isNotBlank(token)){
			CookieUtil.set(response, SsoConst.SSO_SESSIONID, token, domain,false);
		}
	}
	
	public static void removeTokenInCookie(HttpServletRequest request,HttpServletResponse response) {
		CookieUtil.remove(request, response, SsoConst.SSO_SESSIONID);
	}
	
	public static String getTokenByHeader(HttpServletRequest request) {
		return request.getHeader(SsoConst.SSO_SESSIONID);
	}
	
	/**
	 * 基于约定的优先headers 其次cookies 获得token<br/>
	 * 
	 * @param request
	 * @return
	 */
	public static IUser getUser(HttpServletRequest request,String jwtKey){
		
		// A header made only of spaces is not empty, so the cookie is skipped; the blank token
		// then gives null.
		String token = getTokenByHeader(request);
		if(StringUtils.isEmpty(token)){
			token = SsoHelper.getTokenByCookie(request);
		}
		
		if(StringUtils.isNotBlank(token)){
		
			try {
				String deviceType = getDeviceType(request);
				return getUser(deviceType, token, jwtKey);
			} catch (Exception e) {
				// An invalid, expired or mismatched token is printed and reported as no user.
				e.printStackTrace();
			}
		
		}
		
		return null;
	}
	
	public static IUser getUser(String device,String token,String jwtKey) throws Exception{
		if(StringUtils.isNotBlank(token)){
			IUser user = UserHelper.toUser(token,jwtKey);
			// toUser has already checked the signature and expiry. The stored hash must also exist
			// and hold the same uid, otherwise an exception is thrown.
			Map<String, String> userInfo = SsoContext.getSsoStore().get(makeKey(device, user));
			if(userInfo!=null && userInfo.size()>0){
				if(userInfo.get("uid")!=null && userInfo.get("uid").equals(user.getUid())){
					return user;
				}else{
					throw new Exception("用户不一致请重新登录");
				}
			}else{
				throw new Exception("超时请重新登录");
			}
		}
		// A blank token gives null here rather than an exception.
		return null;
	}
	
	public static String login(HttpServletResponse response, String device,IUser user,String ip,String requestUri,String rememberMe, String jwtKey, String domain) throws Exception{
		// jwt
		String token = UserHelper.toJwt(user,jwtKey);
		
		// session
		Map<String, String> sessionUser = UserHelper.toSessionUser(user,ip,requestUri);
		
		// key
		String key = makeKey(device, user); 
		
		// put session user to storage 
		SsoContext.getSsoStore().put(key, sessionUser);
		
		// write cookie
		CookieUtil.set(response, SsoConst.SSO_SESSIONID, token, domain, rememberMe.equalsIgnoreCase("y"));
		
		// The token returned is the one just written to the cookie. The session hash is stored
		// before that, so a store failure throws before any cookie is set.
		return token;
	}

	// 目前统一按Web处理
	public static String getDeviceType(HttpServletRequest request){
		// Every caller gets Web, so every key built from this starts with "Web.".
		return SsoConst.WEB;
	} 
	
	public static void logout(HttpServletRequest request,HttpServletResponse response, String device, String jwtKey ) throws Exception{
	
		// Logout uses only the cookie token, not the header.
		String token = getTokenByCookie(request);
		if(token!=null){
			try {
				IUser user = UserHelper.toUser(token,jwtKey);
			
				String key = makeKey(device, user); 
			
				// If decoding fails, the store entry is not removed, but the cookie below is still
				// cleared.
				SsoContext.getSsoStore().remove(key);
			} catch (Exception e) {
				// 令牌已过期或无效时也要清除cookie
				e.printStackTrace();
			}
		}
		// 清空即可
		CookieUtil.remove(request, response, SsoConst.SSO_SESSIONID);
	}
	
	public static void logout(String device, String token, String jwtKey ) throws Exception{
		
		// Unlike the request variant, decode failures here reach the caller and nothing is
		// removed.
		if(token!=null){
			IUser user = UserHelper.toUser(token,jwtKey);
			
			String key = makeKey(device, user); 
			
			SsoContext.getSsoStore().remove(key);
			
		}
	}
	
	

}

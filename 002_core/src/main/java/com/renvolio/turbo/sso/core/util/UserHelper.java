/*
 * Converts between users and HS256-signed JWTs, and builds the session hash stored for a login.
 * toJwt copies profile fields into custom claims, and the uid, user id and domain into the
 * standard jti, sub and aud claims. toUser reverses this after the parser checks the signature and
 * time claims with the same key, turning an expired token into ExpirationException. toSessionUser
 * keeps only ip, request address, uid, ts and passid, and SsoHelper compares that uid with the
 * token's.
 */
package com.renvolio.turbo.sso.core.util;

import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.sso.core.exception.ExpirationException;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserHelper {

	public static String toJwt(IUser user, String jwtKey) throws Exception{
		
	     SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
	     
	     // 签发时间提前2分钟
	     long nowMillis = System.currentTimeMillis() - 120000;
		 
		 // Because not-before is backdated by 120000 ms, a receiver whose clock runs up to two
		 // minutes behind still treats the token as valid.
		 Date now = new Date(nowMillis);

	     Map<String,Object> claims = new HashMap<String,Object>();
	 	 claims.put("appId", user.getAppId());
	     claims.put("zt", user.getZt());
	     claims.put("ts", user.getTs());
	     claims.put("passid", user.getPassid());
	     claims.put("user_name", user.getUser_name());
		 // Roles travel as one comma-joined string; for example {admin, user} becomes
		 // "admin,user".
		 claims.put("role", String.join(",", user.getRoles()));
		 claims.put("mobile", user.getMobile());
		 claims.put("company_code", user.getCompany_code());
		 claims.put("company_name", user.getCompany_name());
		 
		 //添加构成JWT的参数
	     JwtBuilder builder = Jwts.builder()
	        .setClaims(claims)
	    	.setAudience(user.getDomain())
	    	.setIssuer("issuer.example")
	        .setSubject(user.getUser_id())
	        .setId(user.getUid())
	        .setNotBefore(now)
	        .signWith(signatureAlgorithm, jwtKey);
	        
	     // 添加Token过期时间
	     long ms = nowMillis + 1039228928L;
	     // The expiry is counted from the backdated nowMillis, not from the current time.
	     Date date = new Date(ms);
     	 builder.setExpiration(date);
	  
	     //生成JWT
	     return builder.compact();
				
	}
	
	public static IUser toUser(String token, String jwtKey) throws Exception{
		// A bad signature or a malformed token throws through unchanged; only expiry is converted
		// to ExpirationException.
		try {
			//解析JWT字符串
			Jws<Claims> jwt = Jwts.parser()
			   .setSigningKey(jwtKey) 
			   .parseClaimsJws(token);
			
			Claims claims =  jwt.getBody();
			IUser user = new SsoUser();
			// set values by claims
			user.setAppId((String) claims.get("appId"));
			user.setZt((String) claims.get("zt"));
			user.setTs((String) claims.get("ts"));
			user.setPassid((String) claims.get("passid"));
			user.setUser_name((String) claims.get("user_name"));
			String role = (String) claims.get("role");
			// This reverses the join: "admin,user" gives two roles, and "admin" gives a
			// one-element array.
			user.setRoles(role.split(","));
			user.setMobile((String) claims.get("mobile"));
			user.setCompany_code((String) claims.get("company_code"));
			user.setCompany_name((String) claims.get("company_name"));
			
			// set jwt system values
			user.setUser_id(claims.getSubject());
			// The audience read here is the string that toJwt set from user.getDomain().
			user.setDomain(claims.getAudience());
			user.setUid(claims.getId());
			
			return user;
		} catch (ExpiredJwtException e) {
			// 抛出凭证过期异常
			throw new ExpirationException(e.getMessage());
		}
	}
	
	public static Map<String, String> toSessionUser(IUser bean, String ip, String addr) throws Exception{

		Map<String, String> user = new HashMap<String,String>();
		// ip and addr come from the login call's ip and request URI. The uid must match the
		// token's jti for SsoHelper.getUser to accept the session.
		user.put("ip", ip);
		user.put("addr", addr);
		// set jwt system values
		user.put("uid", bean.getUid());
		user.put("ts", bean.getTs());
		user.put("passid", bean.getPassid());
		return user;
	}
	
}

/*
 * Declares the getter and setter contract for a user's context: application id, domain, company
 * code and name, several user identifiers, mobile number, user type, role flag and roles. Every
 * property is text, a String or a String array for roles, so ids and flags arrive unparsed.
 */
package com.renvolio.turbo.core.security.bean;

public interface IUser {
	
	public String getAppId();
	
	public void setAppId(final String appId);
	
	public String getDomain();
	
	public void setDomain(final String domain);
	
	public String getZt();
	
	public void setZt(final String zt);
	
	public String getCompany_code();

	public void setCompany_code(final String company_code);

	public String getCompany_name();

	public void setCompany_name(String company_name);
	
	public String getUid();

	public void setUid(String uid);
	

	public String getUser_name();

	public void setUser_name(final String user_name);

	public String getUser_id();

	public void setUser_id(final String user_id);

	
	public String getTs();
	
	public void setTs(final String ts);
	
	public String getPassid();
	
	public void setPassid(final String passid);
	
	/**获取手机号码
	 */
	public String getMobile();

	public void setMobile(String mobile);

	public String[] getRoles();

	public void setRoles(final String[] roles);
	
	public void setUser_type(final String user_type);
	
	public String getUser_type();
	
	public String getRole_enable();
	
	public void setRole_enable( final String role_enable );
	
	
}

/*
 * Spring component offering menu lookups by application id and role array, with a variant narrowed
 * by module and parent menu ids; both methods pass checked exceptions to callers.
 */
package com.renvolio.turbo.core.security.manager;

import com.renvolio.turbo.core.security.vo.MenuVO;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SecurityManager {

	public List<MenuVO> getMenusByRole(String appId,String[] roles) throws Exception {
		
		return null;
	}

	public List<MenuVO> getMenus(String appId,String moduleId,String rmenuId, String[] roles) throws Exception {
		
		return null;
	}

}

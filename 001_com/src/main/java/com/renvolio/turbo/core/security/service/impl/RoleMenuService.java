/*
 * Fetches role menus from a remote security service over Hessian. The base address comes from
 * configuration, with a local default.
 */
package com.renvolio.turbo.core.security.service.impl;

import com.caucho.hessian.client.HessianProxyFactory;
import com.renvolio.platina.services.security.MenuTreeNode;
import com.renvolio.platina.services.security.api.ISecurity;
import com.renvolio.turbo.core.conf.impl.TurboConfig;
import com.renvolio.turbo.core.security.service.IRoleMenuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class RoleMenuService implements IRoleMenuService{

	@Autowired TurboConfig config;
	@Override
	public List<MenuTreeNode> getMenusByUser(String appId, String[] roles) throws Exception{

		// When admin.server is not configured the default address is used, and "platina/security"
		// is appended to whichever base is found.
		String server=config.getProperty("admin.server","http://localhost:8080/dms/");
		String url=server+"platina/security";
		// A new proxy is built on every call, so a changed admin.server setting takes effect on
		// the next call.
		HessianProxyFactory factory = new HessianProxyFactory();
		ISecurity  security = (ISecurity) factory.create(ISecurity.class, url);
		
		// The remote call's result is returned unchanged, and any remote failure reaches the
		// caller as the declared Exception.
		return security.getMenus(appId, roles);
	}

}

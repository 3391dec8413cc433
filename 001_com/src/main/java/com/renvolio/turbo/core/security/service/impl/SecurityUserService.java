/*
 * Answers per-user security lookups by packing arguments into parameter maps for
 * SecurityUserMapper and reshaping the rows it returns. Menus come back as a tree built in memory.
 * Root menus from getUserRMenus get children, and those children get grandchildren, all drawn from
 * the flat getUserSMenus list by matching parentId to menuId. Role and button queries return row
 * maps from which single columns are pulled out as strings.
 */
package com.renvolio.turbo.core.security.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.security.entity.User;
import com.renvolio.turbo.core.security.mapper.SecurityUserMapper;
import com.renvolio.turbo.core.security.service.ISecurityUserService;
import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.security.vo.MenuVO;
import com.renvolio.turbo.core.security.vo.ModuleVO;
import com.renvolio.turbo.core.ui.bean.KeyValue;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SecurityUserService extends ServiceImpl<SecurityUserMapper, User> implements ISecurityUserService{
	@Autowired SecurityUserMapper securityUserMapper;
	
	@Override
	public LinkedHashMap<String, String> getUserOrgs(String appId,String uid,String orgType) {
		Map<String, String> paras=new HashMap<>();
		paras.put("appId", appId);
		paras.put("uid", uid);
		paras.put("orgType", orgType);
		List<KeyValue> tmp=securityUserMapper.getUserOrgs(paras);
		// A LinkedHashMap keeps the query's row order. If a key repeats, the later value replaces
		// the earlier one but the key keeps its first position.
		LinkedHashMap<String, String> orgs=new LinkedHashMap<>();
		for(KeyValue kv:tmp) {
			orgs.put(kv.getKey(), kv.getValue());
		}
		return orgs;
	}

	@Override
	public List<ModuleVO> getUserModules(String uid) {
		Map<String, String> paras=new HashMap<>();
		paras.put("uid", uid);
		return securityUserMapper.getUserModules(paras);
	}
	
	

	@Override
	public List<ModuleVO> getUserModules(String uid, String moduleType, String visible) {
		Map<String, String> paras=new HashMap<>();
		paras.put("uid", uid);
		// This key is snake_case while the others are camelCase, and each must match the
		// placeholder name in the mapped statement.
		paras.put("module_type", moduleType);
		paras.put("visible", visible);
		return securityUserMapper.getUserModules(paras);
	}

	@Override
	public List<ModuleVO> getUserOtherModules(String uid, String moduleId) {
		// Removes only the first module whose id matches moduleId, ignoring case, and returns the
		// rest.
		List<ModuleVO> modules=getUserModules(uid);
		if(modules!=null) {
			for(ModuleVO module:modules) {
				if(module.getModuleId().equalsIgnoreCase(moduleId)) {
					modules.remove(module);
					// Leaving the for-each right after the remove avoids a
					// ConcurrentModificationException on the next iteration.
					break;
				}
			}
		}
		
	return modules;
	}

	
	
	@Override
	public List<MenuVO> getUserRMenus(String appId, String moduleId, List<String> roleIds) {
		Map<String, Object> paras=new HashMap<>();
		paras.put("appId",appId);
		// moduleId is only put in the map when it is non-blank, so the statement can test whether
		// the key is present and then skip filtering by module.
		if(StringUtils.isNotBlank(moduleId)) paras.put("moduleId", moduleId);
		paras.put("roleIds", roleIds);
		return securityUserMapper.getUserRMenus(paras);
	}

	@Override
	public List<MenuVO> getUserSMenus(String appId, List<String> roleIds) {
		Map<String, Object> paras=new HashMap<>();
		paras.put("appId",appId);
		paras.put("roleIds", roleIds);
		return securityUserMapper.getUserSMenus(paras);
	}
	
	/**
	 * Builds a tree at most three levels deep. For example, with root M1 and S menus A (parent M1)
	 * and B (parent A), the result is M1 with children [A], and A has children [B]. B's own
	 * children are not set.
	 */
	@Override
	public List<MenuVO> getUserMenus(String appId, String moduleId, List<String> roleIds) {
		List<MenuVO> rmenus=getUserRMenus(appId,moduleId,roleIds);
		List<MenuVO> menus=new LinkedList<>();
		if(rmenus!=null) {
			// The S list is fetched once and then reused for every root, rather than queried once
			// per root.
			List<MenuVO> smenus=getUserSMenus(appId,roleIds);
			for(MenuVO menuVO:rmenus) {
				List<MenuVO> children=getChildren(smenus,menuVO);
				menuVO.setChildren(children);
				menus.add(menuVO);
			}
		}else {
			return menus;
		}
		return menus;
	}

	/**
	 * Every S menu must have a non-null parentId for equals to be called on it. Each matching
	 * child gets its grandchildren attached before it is returned.
	 */
	private List<MenuVO> getChildren(List<MenuVO> smenus, MenuVO parent) {
		List<MenuVO> children=new LinkedList<>();
		for(MenuVO menuVO:smenus) {
			if(menuVO.getParentId().equals(parent.getMenuId())) {
				children.add(menuVO);
				List<MenuVO> grandson=getGrandson(smenus,menuVO);
				menuVO.setChildren(grandson);
			}
		}
		return children;
	}

	/**
	 * Same parentId-to-menuId match as getChildren, but the matches get no children of their own,
	 * which caps the tree depth.
	 */
	private List<MenuVO> getGrandson(List<MenuVO> smenus, MenuVO parent) {
		List<MenuVO> grandson=new LinkedList<>();
		for(MenuVO menuVO:smenus) {
			if(menuVO.getParentId().equals(parent.getMenuId())) {
				grandson.add(menuVO);
			}
		}
		
		return grandson;
	}

	public static void main(String[] args) {
		String[] a= {"easm30_sadmin",""};
		String b=String.join("','", a);
		System.out.println(b);
	}

	@Override
	public List<String> getUserRoles(String appId, String uid) {
		Map<String, Object> paras=new HashMap<>();
		paras.put("appId",appId);
		paras.put("uid", uid);
		List<Map> tmp=securityUserMapper.getUserRoles(paras);
		List<String> roles=new LinkedList<>();
		if(tmp!=null) {
			for (Map obj : tmp) {
				roles.add((String) obj.get("role_id"));
			}
		}else {
			return roles;
		}
		return roles;
	}

	@Override
	public ButtonsVO getUserButtons(String event, String uid) {
		ButtonsVO buttonsVO=new ButtonsVO();
		try {
			List<Map> buttons=securityUserMapper.getUserButtons(event,uid);
			if(buttons!=null) {
				List<String> buttonIds=new LinkedList<>();
				for(Map button:buttons) {
					buttonIds.add((String)button.get("resource_id"));
				}
				buttonsVO.setButtons(buttonIds);
			}else {
				return buttonsVO;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return buttonsVO;
	}

	@Override
	public List<MenuVO> getUserSMenus(String appId, String moduleId, String rmenuId, List<String> roleIds) {
		List<MenuVO> menus=new LinkedList<>();
		List<MenuVO> smenus=getUserSMenus(appId,roleIds);
		for(MenuVO menuVO:smenus) {
			if(menuVO.getParentId().equals(moduleId)) {
				menus.add(menuVO);
			}
		}
		return menus;
	}

	

}

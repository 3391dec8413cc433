/*
 * Checks the security service on the seed's app turbo and its users 1 and 2: a user's companies
 * and orgs, roles, modules, menu trees built for a set of roles, and button permissions. Ids are
 * compared as ordered lists, so the order the service returns them in is part of what is checked.
 * The last test reads the menu tree through roleMenuService from port 8091. It starts
 * SecurityServerStub over the same DataSource when the port is free, and otherwise uses the server
 * already listening there.
 */
package com.renvolio.turbo.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvolio.platina.services.security.MenuTreeNode;
import com.renvolio.platina.services.security.stub.SecurityServerStub;
import com.renvolio.turbo.core.security.service.IRoleMenuService;
import com.renvolio.turbo.core.security.service.ISecurityUserService;
import com.renvolio.turbo.core.security.util.UserHelper;
import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.security.vo.MenuVO;
import com.renvolio.turbo.core.security.vo.ModuleVO;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.web.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** J28: the security service over the seed's app `turbo` and user 1, and the menu tree over Hessian. */
public class SecurityJobsTest extends AppTestBase {

	@Autowired
	ISecurityUserService securityUserService;
	@Autowired
	IRoleMenuService roleMenuService;
	@Autowired
	DataSource dataSource;

	/**
	 * Maps each element to its id, so lists of VOs and tree nodes compare as ordered id lists.
	 */
	private static <T> List<String> ids(List<T> list, Function<T, String> id) {
		return list.stream().map(id).collect(Collectors.toList());
	}

	@Test
	public void orgsRolesModulesMenusAndButtonsOfTheSeedUser() {
		// Only appId and uid are set; they are the sole input for the company and org lookups
		// below.
		SsoUser user = new SsoUser();
		user.setAppId("turbo");
		user.setUid("1");
		// The string comparison relies on the maps printing in the order C01, C02.
		assertEquals("{C01=演示公司, C02=演示分公司}", UserHelper.getCompanies(user).toString());
		assertEquals("{I01=演示保险}", UserHelper.getOrgs(user, UserHelper.INSURANCE_ORG).toString());

		List<String> roles = securityUserService.getUserRoles("turbo", "1");
		assertEquals(Arrays.asList("admin", "editor"), roles);
		assertEquals(Arrays.asList("um", "uc"), ids(securityUserService.getUserModules("1"), ModuleVO::getModuleId));
		// With a null module the result holds one root per module, um_root then uc_root, with each
		// root's children nested below it.
		List<MenuVO> menus = securityUserService.getUserMenus("turbo", null, roles);
		assertEquals(Arrays.asList("um_root", "uc_root"), ids(menus, MenuVO::getMenuId));
		assertEquals(Arrays.asList("uc_profile", "uc_password"), ids(menus.get(1).getChildren(), MenuVO::getMenuId));
		assertTrue(securityUserService.getUserButtons("um_announce", "1").isButton("delete"));
	}

	@Test
	public void menuTreeHasChildrenAndGrandchildrenOfTheGivenRolesOnly() {
		// Module um narrows the result to that module's root. Children are filtered by role at
		// every level, so um_announce_create appears as a grandchild and um_group has an empty
		// child list, not null.
		MenuVO um = securityUserService.getUserMenus("turbo", "um", Arrays.asList("admin", "editor")).get(0);
		assertEquals(Arrays.asList("um_announce", "um_group"), ids(um.getChildren(), MenuVO::getMenuId));
		assertEquals(Arrays.asList("um_announce_create"), ids(um.getChildren().get(0).getChildren(), MenuVO::getMenuId));
		assertEquals(Collections.emptyList(), um.getChildren().get(1).getChildren());

		// With admin alone um_announce drops out, so only editor grants it. An empty role list
		// gives no menus at all.
		MenuVO adminOnly = securityUserService.getUserMenus("turbo", "um", Arrays.asList("admin")).get(0);
		assertEquals(Arrays.asList("um_group"), ids(adminOnly.getChildren(), MenuVO::getMenuId));
		assertEquals(Collections.emptyList(), securityUserService.getUserMenus("turbo", null, Collections.emptyList()));
	}

	@Test
	public void modulesByTypeAndOtherModulesLeaveOneOut() {
		// Modules are filtered by type 系统 and the flag y. getUserOtherModules leaves out the
		// module passed, here given as UM, which still excludes um.
		assertEquals(Arrays.asList("uc"), ids(securityUserService.getUserModules("1", "系统", "y"), ModuleVO::getModuleId));
		assertEquals(Arrays.asList("uc"), ids(securityUserService.getUserOtherModules("1", "UM"), ModuleVO::getModuleId));
		// User 2 has no modules, so the result is an empty list rather than null.
		assertEquals(Collections.emptyList(), securityUserService.getUserModules("2"));
	}

	@Test
	public void buttonsAreAllowedOnlyWhereARoleGrantsThem() {
		// isButton is true only for button ids that a role grants on this menu; print is not
		// granted.
		ButtonsVO buttons = securityUserService.getUserButtons("um_announce", "1");
		assertTrue(buttons.isButton("create"));
		assertTrue(buttons.isButton("file"));
		assertFalse(buttons.isButton("print"));
		ButtonsVO none = securityUserService.getUserButtons("um_announce_group", "1");
		assertFalse(none.isButton("create"));
		// With controlled set to false, isButton allows every button, even on a menu with no
		// grants.
		none.setControlled(false);
		assertTrue(none.isButton("create"));
	}

	@Test
	public void menusByUserComeFromTheAdminServerOverHessian() throws Exception {
		// admin stays null when the port is taken, so the finally block stops only a server this
		// test started.
		HttpServer admin = null;
		try {
			admin = SecurityServerStub.start(8091, dataSource);
		} catch (BindException e) {
			// the stand-in scripts/start.sh runs answers from the same tables
		}
		try {
			List<MenuTreeNode> tree = roleMenuService.getMenusByUser("turbo", new String[] { "admin", "editor" });
			assertEquals(Arrays.asList("um_root", "uc_root"), ids(tree, MenuTreeNode::getId));
			MenuTreeNode um = tree.get(0);
			assertEquals(Arrays.asList("um_announce", "um_group"), ids(um.getChildren(), MenuTreeNode::getId));
			assertEquals("发布公告", um.getChildren().get(0).getChildren().get(0).getName());
			// With editor alone, only the um_root tree is returned.
			assertEquals(Arrays.asList("um_root"), ids(roleMenuService.getMenusByUser("turbo", new String[] { "editor" }),
					MenuTreeNode::getId));
		} finally {
			if (admin != null) {
				admin.stop(0);
			}
		}
	}
}

/*
 * Exercises SsoHelper directly. login writes the token into a cookie named SsoConst.SSO_SESSIONID
 * and also returns it, and getUser finds the same user whether the token comes as a header or a
 * cookie. After logout the cookie lookup gives null, while the lookup by token throws with a
 * time-out message. The tests also round-trip a user through UserHelper's JWT conversion, and
 * check through MockMvc that the filter accepts the token as a jtoken parameter or header and
 * redirects on a broken one.
 */
package com.renvolio.turbo.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.sso.core.SsoConst;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.sso.core.util.SsoHelper;
import com.renvolio.turbo.sso.core.util.UserHelper;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** J31: sign-in, user lookup by header, cookie or jtoken parameter, sign-out, JWT round trip. */
public class SsoHelperTest extends AppTestBase {

	/**
	 * Signing key passed to login, getUser and the JWT helpers alike; a token only reads back with
	 * the same key.
	 */
	private static final String KEY = "test-key";

	/**
	 * Fills every field the assertions compare, including two roles, so the round trips can check
	 * uid, domain, user_id and the order of roles.
	 */
	private static SsoUser user() {
		SsoUser user = new SsoUser();
		user.setUid("4711");
		user.setUser_id("tester");
		user.setUser_name("测试");
		user.setDomain("demo");
		user.setRoles(new String[] { "admin", "clerk" });
		user.setTs("1");
		user.setPassid("p1");
		return user;
	}

	@Test
	public void loginGetUserAndLogout() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		String token = SsoHelper.login(response, SsoConst.WEB, user(), "127.0.0.1", "/x", "n", KEY, "");
		// login both returns the token and sets it as the cookie value.
		assertEquals(token, response.getCookie(SsoConst.SSO_SESSIONID).getValue());

		MockHttpServletRequest byHeader = new MockHttpServletRequest();
		byHeader.addHeader(SsoConst.SSO_SESSIONID, token);
		assertEquals("4711", SsoHelper.getUser(byHeader, KEY).getUid());

		MockHttpServletRequest byCookie = new MockHttpServletRequest();
		byCookie.setCookies(new Cookie(SsoConst.SSO_SESSIONID, token));
		IUser found = SsoHelper.getUser(byCookie, KEY);
		assertEquals("demo", found.getDomain());
		assertEquals("tester", found.getUser_id());

		SsoHelper.logout(byCookie, new MockHttpServletResponse(), SsoConst.WEB, KEY);
		// The request still carries the token cookie, so the null shows that the token itself
		// stopped being accepted, not just that a response cookie was cleared.
		assertNull(SsoHelper.getUser(byCookie, KEY));
		try {
			// The overload that takes the type and the raw token throws for a signed-out token
			// instead of returning null.
			SsoHelper.getUser(SsoConst.WEB, token, KEY);
			fail("a signed-out token must not give a user");
		} catch (Exception expected) {
			assertEquals("超时请重新登录", expected.getMessage());
		}
	}

	@Test
	public void rolesRoundTripThroughTheJwt() throws Exception {
		// toJwt followed by toUser with the same key must keep the roles array and its order.
		IUser back = UserHelper.toUser(UserHelper.toJwt(user(), KEY), KEY);
		assertArrayEquals(new String[] { "admin", "clerk" }, back.getRoles());
		assertEquals("4711", back.getUid());
	}

	@Test
	public void tokenInJtokenParameterPassesTheFilter() throws Exception {
		String token = signIn().getValue();
		mvc.perform(get("/acl/uc/index").param("jtoken", token)).andExpect(status().isOk());
		mvc.perform(get("/acl/uc/index").header(SsoConst.SSO_SESSIONID, token)).andExpect(status().isOk());
		// An unparseable jtoken leads to the 302 sign-in redirect, not to an error status.
		mvc.perform(get("/acl/uc/index").param("jtoken", "broken")).andExpect(status().isFound());
	}
}

/*
 * Checks, through MockMvc, how the sign-in filter treats requests to the announcement group page.
 * Unsigned browser requests are redirected to /sso/login with the full original URL, and unsigned
 * JSON requests get a body with code 401. The login path is reachable without a token, a bad
 * password keeps the user on the form, and a request carrying the sign-in cookie reaches the
 * handler and gets JSON with code 0.
 */
package com.renvolio.turbo.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.net.URLEncoder;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.http.MediaType;

/** J0: the filter in front of the handlers, and the sign-in stand-in it sends users to. */
public class SsoFilterTest extends AppTestBase {

	/**
	 * The draw, start and length paging parameters make a complete page request, so the handler
	 * can answer once the filter lets the request through.
	 */
	private static final String PAGE = "/acl/um/announce/group/page?draw=1&start=0&length=10";

	@Test
	public void unsignedRequestIsSentToSignInAndJsonGets401() throws Exception {
		mvc.perform(get(PAGE)).andExpect(status().isFound())
				.andExpect(redirectedUrl("/sso/login?redirect_url="
						+ URLEncoder.encode("http://localhost" + PAGE, "UTF-8")));
		// For the same path with a JSON content type, the filter answers in the body instead of
		// redirecting; only the "code":401 fragment is checked.
		mvc.perform(get(PAGE).contentType(MediaType.APPLICATION_JSON))
				.andExpect(content().string(containsString("\"code\":401")));
	}

	@Test
	public void excludedPathPassesUnsigned() throws Exception {
		mvc.perform(get("/sso/login")).andExpect(status().isOk())
				.andExpect(content().string(containsString("name=\"password\"")));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// A refused password still answers 200 and shows the form again with an error text,
		// instead of redirecting.
		mvc.perform(post("/sso/login").param("user_id", "admin").param("password", "nope"))
				.andExpect(status().isOk()).andExpect(content().string(containsString("错误")));
	}

	@Test
	public void signedInRequestReachesItsHandler() throws Exception {
		Cookie token = signIn();
		assertNotNull(token);
		// A correct login that carries redirect_url sends the browser back to that exact relative
		// URL.
		mvc.perform(post("/sso/login").param("user_id", "admin").param("password", "admin123")
				.param("redirect_url", PAGE)).andExpect(redirectedUrl(PAGE));
		// The cookie from signIn() is enough on its own, because the login just above only checks
		// the redirect.
		mvc.perform(get(PAGE).cookie(token)).andExpect(status().isOk())
				.andExpect(jsonPath("$.code").value("0"))
				.andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON));
	}
}

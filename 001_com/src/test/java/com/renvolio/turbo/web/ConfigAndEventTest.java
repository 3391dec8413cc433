/*
 * Runs against the web context AppTestBase builds. It reads settings through the Config that
 * ConfigService returns and looks controller events up by name and by url. It also drives
 * TurboBaseController.init on bare mock requests, and sends requests through a standalone MockMvc
 * whose only advice is the app's TurboExceptionController.
 */
package com.renvolio.turbo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ctrip.framework.apollo.Config;
import com.renvolio.turbo.core.conf.ConfigService;
import com.renvolio.turbo.core.exception.ForbiddenException;
import com.renvolio.turbo.core.exception.NetTimeoutException;
import com.renvolio.turbo.core.exception.NotFoundException;
import com.renvolio.turbo.core.exception.UnauthorizedException;
import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.service.IControllerEventService;
import com.renvolio.turbo.core.springmvc.TurboExceptionController;
import com.renvolio.turbo.core.web.TurboBaseController;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/** J30: settings from turbo.properties, controller events, TurboBaseController.init, exception codes. */
public class ConfigAndEventTest extends AppTestBase {

	@Test
	public void settingsComeFromTurboProperties() {
		Config config = ConfigService.getConfig("turbo");
		// Known keys come from the file. jdbc.url does not read as an integer, so getIntProperty
		// falls back to 7, and missing keys return their defaults.
		assertEquals("127.0.0.1", config.getProperty("redis.host", null));
		assertEquals(Integer.valueOf(6379), config.getIntProperty("redis.port", 0));
		assertEquals(Integer.valueOf(7), config.getIntProperty("jdbc.url", 7));
		assertEquals("dflt", config.getProperty("no.such.key", "dflt"));
		assertEquals(Boolean.TRUE, config.getBooleanProperty("no.such.key", true));
	}

	@Test
	public void eventsLookUpBothWays() {
		IControllerEventService events = wac.getBean(IControllerEventService.class);
		assertEquals("/acl/um/announce/index", events.getUrl("um_announce"));
		// The upper-case "/ACL" still finds uc_profile, so the url lookup ignores case. An unknown
		// url gives null.
		assertEquals("uc_profile", events.getEvent("/ACL/uc/profile"));
		assertNull(events.getEvent("/nowhere"));
	}

	/**
	 * Only getBaseUrl is overridden, and init derives the event from it.
	 */
	static class ProfileController extends TurboBaseController {
		@Override
		public String getBaseUrl() {
			return "/acl/uc/profile";
		}
	}

	@Test
	public void initSetsEventButtonsAndConfigForASignedInUser() {
		ProfileController controller = new ProfileController();
		// The controller is built with new, so autowireBean supplies the context beans that init
		// needs.
		wac.getAutowireCapableBeanFactory().autowireBean(controller);

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("sso_user", new SsoUser());
		// With a signed-in user and no event parameter, the event comes from the base url, and the
		// buttons and config attributes are set.
		controller.init(request);
		assertEquals("uc_profile", request.getAttribute("event"));
		assertTrue(request.getAttribute("buttons") instanceof ButtonsVO);
		assertTrue(request.getAttribute("turboConfig") instanceof Config);

		MockHttpServletRequest withParam = new MockHttpServletRequest();
		withParam.setAttribute("sso_user", new SsoUser());
		withParam.setParameter("event", "given");
		// An event request parameter takes the place of the one derived from the url.
		controller.init(withParam);
		assertEquals("given", withParam.getAttribute("event"));

		MockHttpServletRequest unsigned = new MockHttpServletRequest();
		// Without an sso_user attribute, init sets no buttons.
		controller.init(unsigned);
		assertNull(unsigned.getAttribute("buttons"));
	}

	@RestController
	static class Thrower {
		@RequestMapping("/throw/{what}")
		public String go(@PathVariable String what) throws Exception {
			switch (what) {
			case "401": throw new UnauthorizedException("x");
			case "403": throw new ForbiddenException("x");
			case "404": throw new NotFoundException("x");
			default: throw new NetTimeoutException("x");
			}
		}
	}

	@Test
	public void exceptionsMapToTheirStatuses() throws Exception {
		// standaloneSetup leaves out the SSO filter and the app's controllers, so only this
		// controller and the exception advice answer.
		MockMvc thrower = MockMvcBuilders.standaloneSetup(new Thrower())
				.setControllerAdvice(wac.getBean(TurboExceptionController.class)).build();
		thrower.perform(get("/throw/401")).andExpect(status().isUnauthorized());
		thrower.perform(get("/throw/403")).andExpect(status().isForbidden());
		thrower.perform(get("/throw/404")).andExpect(status().isNotFound());
		// 509 is not a standard status, so is(509) is checked directly.
		thrower.perform(get("/throw/509")).andExpect(status().is(509));
	}
}

package com.renvolio.turbo.web;

import com.renvolio.turbo.sso.core.filter.TurboSsoTokenFilter;

import java.io.File;

import javax.servlet.http.Cookie;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The app as web.xml joins it: the three Spring XML files in one web context, and the SSO filter
 * with the init parameters web.xml gives it, in front of MockMvc. Needs MariaDB and Redis as
 * scripts/services.sh starts them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration(AppTestBase.WEBAPP)
@ContextConfiguration(locations = { "file:" + AppTestBase.WEBAPP + "/WEB-INF/conf/applicationContext.xml",
		"file:" + AppTestBase.WEBAPP + "/WEB-INF/conf/springMybatis.xml",
		"file:" + AppTestBase.WEBAPP + "/WEB-INF/conf/springMvc.xml" })
public abstract class AppTestBase {

	static final String WEBAPP = "001_com/src/main/webapp";

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() throws Exception {
		TurboSsoTokenFilter filter = new TurboSsoTokenFilter();
		filter.init(webXmlFilterConfig("ssoFilter"));
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(filter).build();
	}

	private MockFilterConfig webXmlFilterConfig(String filterName) throws Exception {
		MockFilterConfig config = new MockFilterConfig(wac.getServletContext(), filterName);
		NodeList filters = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(WEBAPP + "/WEB-INF/web.xml")).getElementsByTagName("filter");
		for (int i = 0; i < filters.getLength(); i++) {
			Element filter = (Element) filters.item(i);
			if (!text(filter, "filter-name").equals(filterName)) {
				continue;
			}
			NodeList params = filter.getElementsByTagName("init-param");
			for (int j = 0; j < params.getLength(); j++) {
				Element param = (Element) params.item(j);
				config.addInitParameter(text(param, "param-name"), text(param, "param-value"));
			}
		}
		return config;
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/** A request as the DispatcherServlet mapped to "/" sees it: the whole path is the servlet path. */
	protected static MockHttpServletRequestBuilder get(String path) {
		return MockMvcRequestBuilders.get(path).servletPath(path.replaceAll("\\?.*", ""));
	}

	protected static MockHttpServletRequestBuilder post(String path) {
		return MockMvcRequestBuilders.post(path).servletPath(path.replaceAll("\\?.*", ""));
	}

	/** Signs the seed user in through the sign-in stand-in and returns the token cookie. */
	protected Cookie signIn() throws Exception {
		return mvc.perform(post("/sso/login").param("user_id", "admin").param("password", "admin123"))
				.andReturn().getResponse().getCookie("jtoken");
	}
}

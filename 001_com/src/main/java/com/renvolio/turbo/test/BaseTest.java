/*
 * Base class for Spring integration tests: the JUnit 4 Spring runner builds one web application
 * context from the five XML configuration files at the listed absolute file locations, with
 * WebContent as the web resource root, and subclasses inherit that context.
 */
package com.renvolio.turbo.test;

import java.net.URISyntaxException;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations={"file:C:\\dev\\eclipse-workspace\\turbo-v1\\WebContent\\WEB-INF/conf/applicationContext.xml",
		"file:C:\\dev\\eclipse-workspace\\turbo-v1\\WebContent\\WEB-INF/conf/springMybatis.xml",
		"file:C:\\dev\\eclipse-workspace\\turbo-v1\\WebContent\\WEB-INF/conf/springMvc.xml",
		"file:C:\\dev\\eclipse-workspace\\turbo-v1\\WebContent\\WEB-INF/conf/jms.xml",
		"file:C:\\dev\\eclipse-workspace\\turbo-v1\\WebContent\\WEB-INF/conf/mybatis-config.xml"})

@WebAppConfiguration("WebContent") 
public class BaseTest {
	// Runs once before a subclass's tests and does nothing.
	@BeforeClass
	public static void initAll() throws URISyntaxException {

	}
}

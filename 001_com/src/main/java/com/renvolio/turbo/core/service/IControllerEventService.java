/*
 * Translates event names to URLs and back; FILE gives the configuration path.
 */
package com.renvolio.turbo.core.service;

public interface IControllerEventService {
	
	public static final String FILE = "/WEB-INF/conf/controller.properties";
	
	public String getUrl(String event);

	public String getEvent(String url);
}

/*
 * Translates between event names and URLs using the properties file named by FILE, resolved to a
 * real path through the servlet context. Both lookups reload the file once more than two minutes
 * have passed since the last load, so edits take effect without a restart. getUrl is a direct key
 * lookup. getEvent scans every entry and returns the first key whose value equals the URL ignoring
 * case, or null when none matches.
 */
package com.renvolio.turbo.core.service.impl;

import com.renvolio.turbo.core.service.IControllerEventService;

import java.io.FileInputStream;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.turbine.util.Log;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ControllerEventService implements IControllerEventService {

	@Autowired
	private ServletContext servletContext;

	/**
	 * Starts at 0, so the first lookup after startup always loads the file.
	 */
	private long lastRead = 0;

	private Properties properties = new Properties();

	private void init() {
		// Stamped before reading, so a file that fails to load is retried only after the next
		// two-minute window, not on every call.
		this.lastRead = System.currentTimeMillis();
		String file = servletContext.getRealPath(FILE);
		try (FileInputStream fis = new FileInputStream(file)) {
			// load() adds to the existing entries without clearing them, so keys removed from the
			// file stay until restart. On error the old entries stay, and the file is closed.
			this.properties.load(fis);
		} catch (Exception e) {
			e.printStackTrace();
			Log.error("config", "controllers config error. file=" + file + ". for " + e.getMessage());
		}
	}

	@Override
	public String getUrl(String event) {
		// 配置每两分钟重新读取一次
		if (this.properties == null || System.currentTimeMillis() - this.lastRead > 2 * 60 * 1000) {
			// A reload happens when the table is null or more than 120000 ms have passed since
			// lastRead.
			init();
		}
		return properties.getProperty(event);
	}

	@Override
	public String getEvent(String url) {
		if (this.properties == null || System.currentTimeMillis() - this.lastRead > 2 * 60 * 1000) {
			init();
		}

		// Properties gives no fixed iteration order, so when two events map to the same URL, which
		// key comes back is not fixed.
		for (Object pKey : properties.keySet()) {
			String pVal = this.properties.getProperty((String) pKey);
			if (pVal.equalsIgnoreCase(url)) {
				return (String) pKey;
			}
		}

		return null;
	}

}

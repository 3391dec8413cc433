/*
 * Keeps the HttpSession of one servlet request and forwards put, get and remove to that session's
 * attributes.
 */
package com.renvolio.turbo.core.session;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class TurboSession {

	private String event = "";

	private ServletRequest request = null;

	private HttpSession session = null;

	public TurboSession(ServletRequest request) {
		this.request = request;
		// With a null request the session stays null, so put, get and remove then throw
		// NullPointerException.
		if (request != null) {
			// getSession() creates a session when the request has none yet.
			this.session = ((HttpServletRequest) request).getSession();
		}
	}

	public void put(String key, Object value) {
		session.setAttribute(key, value);
	}

	public Object get(String key) {
		return session.getAttribute(key);
	}

	public void remove(String key) {
		session.removeAttribute(key);
	}
}

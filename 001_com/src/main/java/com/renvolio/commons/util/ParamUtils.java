package com.renvolio.commons.util;

import javax.servlet.http.HttpServletRequest;

public class ParamUtils {

	/**
	 * The trimmed request parameter, or null when it is missing or blank.
	 */
	public static String getParameter(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		return value.trim();
	}
}

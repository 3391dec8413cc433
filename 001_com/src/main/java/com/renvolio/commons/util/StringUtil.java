package com.renvolio.commons.util;

public class StringUtil {

	/**
	 * Left-pads s with zeros up to len characters; a longer s is returned as it is.
	 */
	public static String fillZero(String s, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < len; i++) {
			sb.append('0');
		}
		return sb.append(s).toString();
	}
}

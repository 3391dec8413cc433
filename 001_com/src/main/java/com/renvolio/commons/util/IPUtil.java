/*
 * Works out a request's client address and sorts an address into a LOCAL or UNKNOWN Region.
 * getRemoteAddress tries three sources in turn. getByIP2Region uses only isLocal, which matches by
 * string prefix and exact form and never resolves a name.
 */
package com.renvolio.commons.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class IPUtil {

	public static final String LOCAL = "本地";
	public static final String UNKNOWN = "未知";

	/**
	 * The client address: the first X-Forwarded-For entry, else X-Real-IP, else the peer address.
	 */
	public static String getRemoteAddress(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (StringUtils.isNotBlank(ip)) {
			ip = ip.split(",")[0].trim();
		}
		// A literal "unknown" in any letter case counts as missing, so the next source is tried.
		if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("X-Real-IP");
		}
		if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		return ip;
	}

	/**
	 * There is no region database here: loopback and private addresses are "本地", others "未知".
	 */
	public static Region getByIP2Region(String ip) {
		return new Region(isLocal(ip) ? LOCAL : UNKNOWN);
	}

	private static boolean isLocal(String ip) {
		// A null address is not local, so getByIP2Region(null) gives UNKNOWN.
		if (ip == null) {
			return false;
		}
		if (ip.startsWith("127.") || ip.startsWith("10.") || ip.startsWith("192.168.") || ip.equals("::1")
				|| ip.equals("0:0:0:0:0:0:0:1") || ip.equalsIgnoreCase("localhost")) {
			return true;
		}
		if (ip.startsWith("172.")) {
			String[] parts = ip.split("\\.");
			if (parts.length == 4 && parts[1].matches("\\d{1,3}")) {
				int second = Integer.parseInt(parts[1]);
				return second >= 16 && second <= 31;
			}
		}
		return false;
	}

	public static class Region {
		private final String address;

		public Region(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}
	}
}

/*
 * Stand-in for the LogEvent of the outside logging library (com.kacc.tenma.log) that
 * com.renvolio.turbo.log.Log fills and writes to the "biz" logger.
 */
package com.kacc.tenma.log;

public class LogEvent {

	private String sip;
	private String slocation;
	private long uid;
	private String uname;
	private String domain;
	private String dtype;
	private String sid;

	public void setSip(String sip) {
		this.sip = sip;
	}

	public void setSlocation(String slocation) {
		this.slocation = slocation;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The event on one line, field=value separated by blanks.
	 */
	public String getMessage() {
		return "domain=" + domain + " uid=" + uid + " uname=" + uname + " dtype=" + dtype + " sid=" + sid
				+ " sip=" + sip + " slocation=" + slocation;
	}
}

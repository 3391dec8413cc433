/*
 * Reports a missing login as a checked TurboException with code "401". Every constructor delegates
 * the message and cause to the superclass, then sets the code. The no-argument form supplies a
 * fixed message asking the user to log in first.
 */
package com.renvolio.turbo.core.exception;

public class UnauthorizedException extends TurboException {


	private static final long serialVersionUID = 5012357464349517907L;

	public UnauthorizedException() {
		super("请先登录系统");
		this.setCode("401");
	}

	public UnauthorizedException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.setCode("401");
	}

	public UnauthorizedException(String message, Throwable cause) {
		super(message, cause);
		this.setCode("401");
	}

	public UnauthorizedException(String message) {
		super(message);
		this.setCode("401");
	}

	public UnauthorizedException(Throwable cause) {
		super(cause);
		this.setCode("401");
	}

	
	
}

/*
 * Reports a denied permission as a checked TurboException with code "403". Each constructor first
 * lets the superclass store the message and cause, then sets the code. The no-argument form
 * supplies a fixed message asking the user to contact the administrator.
 */
package com.renvolio.turbo.core.exception;

public class ForbiddenException extends TurboException {

	
	private static final long serialVersionUID = 5012357464349517907L;

	public ForbiddenException() {
		super("没有权限，请和系统管理员联系");
		this.setCode("403");
	}

	public ForbiddenException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.setCode("403");
	}

	public ForbiddenException(String message, Throwable cause) {
		super(message, cause);
		this.setCode("403");
	}

	public ForbiddenException(String message) {
		super(message);
		this.setCode("403");
	}

	public ForbiddenException(Throwable cause) {
		super(cause);
		this.setCode("403");
	}

	
	
}

/*
 * Reports a network timeout as a checked TurboException with code "509". Each constructor passes
 * the message and cause to the superclass, then sets the code. The no-argument form supplies a
 * fixed default timeout message.
 */
package com.renvolio.turbo.core.exception;

public class NetTimeoutException extends TurboException {

	
	private static final long serialVersionUID = 5012357464349517907L;

	public NetTimeoutException() {
		super("网络链接超时");
		this.setCode("509");
	}

	public NetTimeoutException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.setCode("509");
	}

	public NetTimeoutException(String message, Throwable cause) {
		super(message, cause);
		this.setCode("509");
	}

	public NetTimeoutException(String message) {
		super(message);
		this.setCode("509");
	}

	public NetTimeoutException(Throwable cause) {
		super(cause);
		this.setCode("509");
	}

	
	
}

/*
 * Reports that a requested object no longer exists, as a checked TurboException with code "404".
 * Each constructor lets the superclass store the message and cause before setting the code. The
 * no-argument form supplies a fixed default message.
 */
package com.renvolio.turbo.core.exception;

public class NotFoundException extends TurboException {

	
	private static final long serialVersionUID = 4776954903919092781L;

	public NotFoundException() {
		super("访问的对象已经不存在");
		this.setCode("404");
	}

	public NotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.setCode("404");
	}

	public NotFoundException(String message, Throwable cause) {
		super(message, cause);
		this.setCode("404");
	}

	public NotFoundException(String message) {
		super(message);
		this.setCode("404");
	}

	public NotFoundException(Throwable cause) {
		super(cause);
		this.setCode("404");
	}

	
	
}

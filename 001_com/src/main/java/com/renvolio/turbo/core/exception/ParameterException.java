/*
 * Reports bad parameters as a checked TurboException whose code is set after the superclass
 * constructor runs. The code is " 431", leading space included, so any code comparison must use
 * that exact string. The no-argument form supplies a default message.
 */
package com.renvolio.turbo.core.exception;

public class ParameterException extends TurboException {

	
	private static final long serialVersionUID = -1609875333088346255L;

	public ParameterException() {
		super("参数错误");
		this.setCode(" 431");
	}

	public ParameterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
		this.setCode(" 431");
	}

	public ParameterException(String message, Throwable cause) {
		super(message, cause);
		this.setCode(" 431");
	}

	public ParameterException(String message) {
		super(message);
		this.setCode(" 431");
	}

	public ParameterException(Throwable cause) {
		super(cause);
		this.setCode(" 431");
	}

	
	
}

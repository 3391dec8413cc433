/*
 * Base checked exception that adds a string code to the usual message and cause. The code starts
 * empty and subclasses set it in their constructors, so getCode() tells failure kinds apart. There
 * is no no-argument constructor, so subclasses must pass a message or a cause.
 */
package com.renvolio.turbo.core.exception;

public class TurboException extends Exception {


	private static final long serialVersionUID = -2582400582113883445L;
	
	
	
	/**
	 * Starts as an empty string, so getCode() returns "" rather than null until setCode is called.
	 */
	private String code = "";

	
	
	public TurboException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public TurboException(String message, Throwable cause) {
		super(message, cause);
	}

	public TurboException(String message) {
		super(message);
	}

	public TurboException(Throwable cause) {
		super(cause);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	


}

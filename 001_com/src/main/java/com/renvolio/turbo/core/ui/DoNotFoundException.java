/*
 * Signals a missing data object. It extends Throwable directly, so it is a checked type and a
 * catch of Exception does not catch it.
 */
package com.renvolio.turbo.core.ui;

public class DoNotFoundException  extends Throwable {

	private static final long serialVersionUID = 4776954903919092781L;

	/**
	 * Uses a fixed Chinese message meaning the data object does not exist.
	 */
	public DoNotFoundException(){
		super("数据对象不存在");
	}
	
	public DoNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public DoNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public DoNotFoundException(String message) {
		super(message);
	}

	public DoNotFoundException(Throwable cause) {
		super(cause);
	}

}

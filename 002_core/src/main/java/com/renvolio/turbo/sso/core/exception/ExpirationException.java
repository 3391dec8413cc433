/*
 * Checked exception that UserHelper.toUser throws when the JWT's expiration time has passed.
 */
package com.renvolio.turbo.sso.core.exception;

public class ExpirationException extends Exception {
	private static final long serialVersionUID = 8414189060629631578L;

	public ExpirationException() {

	}

	public ExpirationException(String message) {
		super(message);
	}

}

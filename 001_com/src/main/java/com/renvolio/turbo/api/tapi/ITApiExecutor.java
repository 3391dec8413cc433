/*
 * Contract for classes that TransactionApiServiceImpl instantiates by name and initialises with a
 * domain.
 */
package com.renvolio.turbo.api.tapi;

public interface ITApiExecutor {
	void init(String domain);
}

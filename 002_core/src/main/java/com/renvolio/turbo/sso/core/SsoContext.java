/*
 * Supplies the session store, building a new Redis-backed SsoStore on each call.
 */
package com.renvolio.turbo.sso.core;

import com.renvolio.turbo.sso.core.store.SsoStore;
import com.renvolio.turbo.sso.core.store.impl.SsoStoreRedis;

public class SsoContext {

	public static SsoStore getSsoStore(){
		return new SsoStoreRedis();
	
	}
}

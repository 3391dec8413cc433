/*
 * Abstracts the session store as string-field hashes: whole hashes are read, written and removed
 * by key, and single fields are read and written on their own.
 */
package com.renvolio.turbo.sso.core.store;

import java.util.Map;

public interface SsoStore {
	
	public Map<String, String> get(String key);
	
	public void remove(String key);
	
	public void put(String key, Map<String,String> user);
	
	public void hput(String key,String field, String value);
	
	public String hget(String key,String field);
}

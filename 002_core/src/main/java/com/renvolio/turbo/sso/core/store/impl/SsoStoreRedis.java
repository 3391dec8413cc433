/*
 * Implements SsoStore on Redis hashes through Jedis. Each method borrows a client from
 * RedisCacheFactory, runs one command and releases the client in finally, so the client is given
 * back even when the command fails. Errors are printed and swallowed, giving null or no effect.
 * The exception is put, which rethrows them wrapped in a RuntimeException.
 */
package com.renvolio.turbo.sso.core.store.impl;

import com.renvolio.muticache4j.redis.RedisCacheFactory;
import com.renvolio.turbo.sso.core.store.SsoStore;

import java.util.Map;

import redis.clients.jedis.Jedis;

public class SsoStoreRedis implements SsoStore {


	@Override
	public Map<String, String> get(String key) {
		Map<String, String> userInfo = null;
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// hgetAll returns an empty map rather than null for a missing key, and SsoHelper
			// treats that empty map as a session that is gone.
			userInfo = redisClient.hgetAll(key);
			return userInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(redisClient!=null){
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		// Reached only when getting the client or running the command threw.
		return null;
	}

	@Override
	public void remove(String key) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			redisClient.del(key);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(redisClient!=null){
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}

	@Override
	public void put(String key, Map<String, String> user) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			redisClient.hmset(key, user);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing here makes SsoHelper.login fail before it writes a cookie for a session
			// that was never stored.
			throw new RuntimeException(e);
		}finally{
			if(redisClient!=null){
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}

	@Override
	public void hput(String key,String field,String value) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			redisClient.hset(key, field, value);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(redisClient!=null){
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}


	@Override
	public String hget(String key, String field) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			return redisClient.hget(key, field);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(redisClient!=null){
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	
	
}

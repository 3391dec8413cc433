/*
 * Exposes Redis string and hash commands as a Spring service. Each method runs one Jedis call.
 * Every method borrows a client from the RedisCacheFactory singleton, runs the command, and hands
 * the client back in finally, so the client returns on both success and failure. The class keeps
 * no state of its own; anything shared lives in the factory. Any exception is printed and
 * swallowed, and the method then returns null.
 */
package com.renvolio.turbo.core.service.impl;

import com.renvolio.muticache4j.redis.RedisCacheFactory;
import com.renvolio.turbo.core.service.ITurboRedisService;

import java.util.Map;

import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service
public class TurboRedisService  implements ITurboRedisService {

	@Override
	public String get(String key) {
		// Starts as null so finally can tell whether a client was obtained; if getRedisClient
		// throws, there is nothing to release.
		Jedis redisClient = null;
		String result ="";
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			result = redisClient.get(key); 
			// Returning inside try still runs finally first, so the client is released before the
			// value reaches the caller.
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		// Reached only after an exception; Jedis get also yields null for a missing key, so a
		// caller sees the same null in both cases.
		return null;
	}

	@Override
	public String set(String key, String value) {
		Jedis redisClient = null;
		String result ="";
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			result = redisClient.set(key, value); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	@Override
	public String setex(String key, int seconds, String value) {
		Jedis redisClient = null;
		String result ="";
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// Sets the value and its time-to-live in seconds in one command, so the key never
			// exists without an expiry.
			result = redisClient.setex(key,seconds,value); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	@Override
	public Long hset(String key,String field, String value) {
		Jedis redisClient = null;
		Long result =0L;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// Jedis reports 1 when the field is new and 0 when an existing field was overwritten.
			result = redisClient.hset(key, field,value); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	@Override
	public Long del(String key) {
		Jedis redisClient = null;
		Long result =0L;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// Gives the number of keys removed, 0 when the key did not exist.
			result = redisClient.del(key); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}
	
	@Override
	public Long del(String...keys) {
		Jedis redisClient = null;
		Long result =0L;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// Deletes all given keys in one command; the count covers only keys that existed.
			result = redisClient.del(keys); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}
	
	@Override
	public Long hdel(String key, String ...fields) {
		Jedis redisClient = null;
		Long result =0L;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			result = redisClient.hdel(key, fields); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	@Override
	public Map<String, String>  hgetAll(String key) {
		Jedis redisClient = null;
		Map<String, String> result =null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// An absent key yields an empty map from Jedis, whereas a failure yields null from the
			// final return.
			result = redisClient.hgetAll(key); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}

	@Override
	public String  hget(String key,String field) {
		Jedis redisClient = null;
		String result ="";
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			result = redisClient.hget(key,field); 
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
		return null;
	}
	
}

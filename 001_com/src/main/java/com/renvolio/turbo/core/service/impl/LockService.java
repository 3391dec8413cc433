/*
 * Implements business locks as Redis keys built from bizKey and bizType; for example, "A1" and
 * "order" give "A1.order.lock". lock stores the current time in milliseconds as the value, only if
 * the key is absent, with an expiry in seconds. It returns that time, or 0 when the key is held or
 * Redis fails. getLockTime reads the stored time back, and unLock deletes the key and returns the
 * number of keys removed. Each call borrows a Jedis client from RedisCacheFactory and releases it
 * in finally, and every exception is printed and reported as 0.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.renvolio.muticache4j.redis.RedisCacheFactory;
import com.renvolio.turbo.core.service.ILockService;

import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * 提供数据的锁定
 **/
@Service
public class LockService implements ILockService {
	@Override
	public long lock(String bizType, String bizKey) {
		// Uses ILockService.TIME_OUT, 600 seconds, as the expiry.
		return lock(bizType, bizKey, TIME_OUT);
	}

	@Override
	public long unLock(String bizType, String bizKey) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// Redis reports 1 when the lock existed and was removed, 0 when no such key was held.
			return redisClient.del(key(bizType, bizKey));

		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		} finally {
			if (redisClient != null) {
				// Released only when a client was actually obtained, so a failure inside
				// getRedisClient does not release a null client.
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}

	@Override
	public long getLockTime(String bizType, String bizKey) {
		Jedis redisClient = null;
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			String ts = redisClient.get(key(bizType, bizKey));
			// A missing or already expired key reads as empty and yields 0, the same value
			// returned on error.
			if (StringUtils.isEmpty(ts)) {
				return 0;
			} else {
				return Long.parseLong(ts);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}

	@Override
	public long lock(String bizType, String bizKey, int timeOut) {
		Jedis redisClient = null;
		long ts = System.currentTimeMillis();
		try {
			redisClient = RedisCacheFactory.getInstance().getRedisClient();
			// SET NX EX stores the entry only when the key is free, so a key already locked is not
			// taken again: that caller gets 0 until the lock is released or times out.
			return "OK".equals(redisClient.set(key(bizType, bizKey), ts + "", "NX", "EX", timeOut)) ? ts : 0L;

		} catch (Exception e) {
			e.printStackTrace();
			return 0L;
		} finally {
			if (redisClient != null) {
				RedisCacheFactory.getInstance().release(redisClient);
			}
		}
	}

	private String key(String bizType, String bizKey) {
		// bizKey comes first in the key, then bizType, then the ".lock" suffix.
		return new StringBuffer().append(bizKey).append(".").append(bizType).append(".lock").toString();
	}
}

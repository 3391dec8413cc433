package com.renvolio.muticache4j.redis;

import com.ctrip.framework.apollo.Config;
import com.renvolio.turbo.core.conf.ConfigService;

import org.apache.commons.lang3.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * One Jedis pool for the application, built on first use from redis.host, redis.port and the
 * optional redis.password of turbo.properties.
 */
public class RedisCacheFactory {

	private static class Holder {
		private static final RedisCacheFactory INSTANCE = new RedisCacheFactory();
	}

	private final JedisPool pool;

	private RedisCacheFactory() {
		Config config = ConfigService.getConfig("redis");
		String host = config.getProperty("redis.host", "127.0.0.1");
		int port = config.getIntProperty("redis.port", 6379);
		String password = config.getProperty("redis.password", null);
		pool = new JedisPool(new JedisPoolConfig(), host, port, Protocol.DEFAULT_TIMEOUT,
				StringUtils.isBlank(password) ? null : password);
	}

	public static RedisCacheFactory getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Borrows a client from the pool; hand it back with release.
	 */
	public Jedis getRedisClient() {
		return pool.getResource();
	}

	public void release(Jedis jedis) {
		// close returns a pooled client to its pool
		jedis.close();
	}
}

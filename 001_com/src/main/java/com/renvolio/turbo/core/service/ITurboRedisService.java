/*
 * Contract over Redis string and hash operations: plain and expiring set, get, and single or
 * multi-key delete, plus hash field set, get, delete and full read. Each method is named after the
 * Redis command it stands for, and the return types carry that command's reply.
 */
package com.renvolio.turbo.core.service;

import java.util.Map;

public interface ITurboRedisService {

	/**
	 * 指定key存储的值
	 */
	public String set(String key, String value);
	
	/**
     * 指定key存储的值, 失效时间为seconds
     */
    public String setex(final String key, int seconds, final String value);

    /**
	 * 根据key获取内容
	 */
	public String get(String key);

	/**
	 * 使用key-field-value储存数据
	 */
	public Long hset(String key, String field, String value);
	
	
	/**
	 * 删除指定的key的值
	 */
	public Long del(String key);

	/**
	 * Varargs overload of del that takes several keys in one call.
	 */
	public Long del(String... keys);
	/**
	 * 从 key-field中取出数值
	 */
	public String hget(String key, String field);
	
	/**
	 * 一个或多个key的域删除
	 */
	public Long hdel(String key, String... fields);
	
	/**
	 * 所有的map中的值
	 */
	public Map<String, String> hgetAll(String key);
	
}

/*
 * Contract for a named service that can be reset and reports a timestamp.
 */
package com.renvolio.turbo.core.service;

public interface IService {

	public String getServiceName();
	
	public void reset(); // 刷新服务
	
	public long getTimestamp();
	
	
}

/*
 * Base for services that carry a name and a timestamp. The named constructor records the creation
 * time, and reset records the current time again. The no-argument constructor leaves the name
 * empty and the timestamp at zero.
 */
package com.renvolio.turbo.core.service;

import org.springframework.stereotype.Service;

@Service
public class BaseService implements IService{
	private String serviceName = "";
	private long timestamp = 0;
	
	public BaseService(){
	}
	
	public BaseService(String serviceName) {
		this.serviceName = serviceName;
		this.timestamp = System.currentTimeMillis();
	}
	
	@Override
	public String getServiceName() {
		return this.serviceName;
	}

	@Override
	public void reset() {
		this.timestamp = System.currentTimeMillis();
	}

	@Override
	public long getTimestamp() {
		return this.timestamp;
	}
}

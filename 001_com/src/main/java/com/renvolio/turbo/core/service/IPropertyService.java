/*
 * Reads, reloads and updates named groups of string properties scoped by domain and company.
 * getProperty fetches a single value from a group, and synchronize and updateProperties may throw
 * checked exceptions.
 */
package com.renvolio.turbo.core.service;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface IPropertyService {

	public Map<String, String> getProperties(String domain, String company, String groupName);

	public void synchronize(String domain, String company, String groupName) throws Exception;

	public String getProperty(String domain, String company, String groupName, String propName);

	public boolean updateProperties(String domain, String company, String groupName, Map<String, String> properties) throws Exception;

}

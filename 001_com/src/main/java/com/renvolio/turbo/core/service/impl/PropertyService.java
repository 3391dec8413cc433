/*
 * Spring bean implementing IPropertyService. Each call goes straight to the matching static method
 * of PlatinaCompanyProperties with the same arguments, so storage, caching and error behaviour are
 * whatever that class provides. The checked exceptions of synchronize and updateProperties
 * propagate unchanged.
 */
package com.renvolio.turbo.core.service.impl;

import com.renvolio.platina.util.PlatinaCompanyProperties;
import com.renvolio.turbo.core.service.IPropertyService;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PropertyService implements IPropertyService {

	@Override
	public Map<String, String> getProperties(String domain, String company, String groupName) {
		return PlatinaCompanyProperties.getProperties(domain, company, groupName);
	}

	@Override
	public void synchronize(String domain, String company, String groupName) throws Exception {
		PlatinaCompanyProperties.synchronize(domain, company, groupName);
	}

	@Override
	public String getProperty(String domain, String company, String groupName, String propName) {
		return PlatinaCompanyProperties.getProperty(domain, company, groupName, propName);
	}

	@Override
	public boolean updateProperties(String domain, String company, String groupName, Map<String, String> properties)
			throws Exception {
		return PlatinaCompanyProperties.updateProperties(domain, company, groupName, properties);
	}

}

/*
 * Reads and writes company settings per domain, company and group through a static cache.
 * getProperties loads a group on a cache miss and hands out a copy. updateProperties upserts each
 * entry one row at a time, then calls synchronize, which reloads the group so the cache matches
 * the table again.
 */
package com.renvolio.platina.util;

import com.renvolio.turbo.core.springmvc.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Settings of a company, grouped by name, kept in platina_company_properties. A group is read
 * once and cached; synchronize reloads it from the table.
 */
public class PlatinaCompanyProperties {

	/**
	 * Keys come from key(), e.g. "d|c01|mail". The cached maps themselves are never returned, only
	 * copies.
	 */
	private static final Map<String, Map<String, String>> CACHE = new ConcurrentHashMap<>();

	public static Map<String, String> getProperties(String domain, String company, String groupName) {
		Map<String, String> props = CACHE.get(key(domain, company, groupName));
		if (props == null) {
			props = load(domain, company, groupName);
		}
		// A copy, so a caller that edits the result leaves the cached group unchanged.
		return new LinkedHashMap<>(props);
	}

	public static String getProperty(String domain, String company, String groupName, String propName) {
		// A missing name and a stored null value both give null.
		return getProperties(domain, company, groupName).get(propName);
	}

	/**
	 * Reads the group again from the table and replaces its cached copy.
	 */
	public static void synchronize(String domain, String company, String groupName) throws Exception {
		load(domain, company, groupName);
	}

	/**
	 * Saves the given properties of the group (others stay as they are), then reloads the group.
	 */
	public static boolean updateProperties(String domain, String company, String groupName,
			Map<String, String> properties) throws Exception {
		JdbcTemplate jdbc = jdbc();
		for (Map.Entry<String, String> prop : properties.entrySet()) {
			// Update comes first. Zero affected rows means the property is new, so it is inserted
			// instead.
			int rows = jdbc.update("update platina_company_properties set prop_value=? "
					+ "where domain=? and company_code=? and group_name=? and prop_name=?",
					prop.getValue(), domain, company, groupName, prop.getKey());
			if (rows == 0) {
				jdbc.update("insert into platina_company_properties(domain, company_code, group_name, prop_name, prop_value) "
						+ "values(?,?,?,?,?)", domain, company, groupName, prop.getKey(), prop.getValue());
			}
		}
		synchronize(domain, company, groupName);
		// Always true. A failing statement surfaces as an exception from JdbcTemplate, and in that
		// case the entries already written stay written.
		return true;
	}

	private static Map<String, String> load(String domain, String company, String groupName) {
		Map<String, String> props = new LinkedHashMap<>();
		// The key_id order keeps rows in table order. If a prop_name appears twice, the later
		// row's value wins.
		jdbc().query("select prop_name, prop_value from platina_company_properties "
				+ "where domain=? and company_code=? and group_name=? order by key_id",
				rs -> {
					props.put(rs.getString("prop_name"), rs.getString("prop_value"));
				}, domain, company, groupName);
		// Replaces any cached map, which is how synchronize refreshes a group.
		CACHE.put(key(domain, company, groupName), props);
		return props;
	}

	private static String key(String domain, String company, String groupName) {
		// Plain concatenation, so a null part becomes the text "null".
		return domain + "|" + company + "|" + groupName;
	}

	private static JdbcTemplate jdbc() {
		return new JdbcTemplate(AppContext.applicationContext.getBean(DataSource.class));
	}
}

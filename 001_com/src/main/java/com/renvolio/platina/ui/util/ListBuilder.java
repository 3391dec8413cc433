package com.renvolio.platina.ui.util;

import com.renvolio.turbo.core.springmvc.AppContext;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reads dictionary entries: the shared lists of platina_sys_list and the per-company lists of
 * platina_list_define.
 */
public class ListBuilder {

	private static final ListBuilder INSTANCE = new ListBuilder();

	public static ListBuilder getInstance() {
		return INSTANCE;
	}

	/**
	 * The item names of a shared list in item_no order.
	 */
	public List<String> getList(String listId) {
		return jdbc().queryForList("select item_name from platina_sys_list where list_id=? order by item_no",
				String.class, listId);
	}

	/**
	 * The items a company defines for a list, in sn_id order.
	 */
	public List<String> getList(String listId, String companyCode) {
		return jdbc().queryForList(
				"select list_item from platina_list_define where list_id=? and company_code=? order by sn_id",
				String.class, listId, companyCode);
	}

	private JdbcTemplate jdbc() {
		return new JdbcTemplate(AppContext.applicationContext.getBean(DataSource.class));
	}
}

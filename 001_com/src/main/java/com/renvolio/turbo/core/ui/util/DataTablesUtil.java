/*
 * Turns DataTables server-side request parameters into a TbPage through PageHelper.buildPage.
 * getTbPage reads draw, start, length, the sort direction and the sort column. The no-argument
 * form takes the current request from Spring's RequestContextHolder. The sort column is turned
 * from camel case into underscores and used only when it matches the identifier pattern; otherwise
 * key_id is the sort column.
 */
package com.renvolio.turbo.core.ui.util;

import com.renvolio.turbo.core.ui.bean.PageHelper;
import com.renvolio.turbo.core.ui.bean.TbPage;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class DataTablesUtil {
	/** 下划线 */
	public static final char UNDERLINE = '_';

	public static TbPage<?> getTbPage() {
		// This works only on a thread that Spring has bound to a servlet request.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes()).getRequest();
		return getTbPage(request);
	}

	public static TbPage<?> getTbPage(HttpServletRequest request) {
		String index = request.getParameter("order[0][column]");
		// If order[0][column] is absent, the lookup is "columns[null][data]", which normally
		// yields null, so key_id stays.
		String column = request.getParameter("columns[" + index + "][data]");

		List<String> orderColumnName = new ArrayList<>();
		orderColumnName.add("key_id");

		String orderType = request.getParameter("order[0][dir]");
		String sumArgs = request.getParameter("sumArgs");
		String[] args = null;
		// With no direction the sort is descending; only "asc", in any case, gives ascending.
		Boolean asc = false;
		if (StringUtils.isNotBlank(orderType)) {
			asc = "asc".equals(orderType.toLowerCase());
		}
		if (StringUtils.isNotBlank(column)) {
			// 驼峰转下滑线
			column = camelToUnderline(column);
			// For example, "userName" becomes "user_name" and passes. "name desc" fails because of
			// the space, so key_id is kept.
			if (isColumnName(column)) {
				orderColumnName.clear();
				orderColumnName.add(column);
			}
		}
		if (StringUtils.isNotBlank(sumArgs)) {
			// For example, "a,b" gives ["a", "b"]; without sumArgs, args stays null.
			args = sumArgs.split(",");
		}
		// valueOf throws NumberFormatException when draw, start or length is missing or not a
		// number.
		return PageHelper.buildPage(Integer.valueOf(request
				.getParameter("draw")), Long.valueOf(request
				.getParameter("start")), Long.valueOf(request
				.getParameter("length")), asc, orderColumnName, args);
	}

	private static boolean isColumnName(String name) {
		return name != null
				&& name.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*");
	}

	/**
	 * 驼峰转下划线
	 */
	public static String camelToUnderline(String param) {
		// For example, "createTime" gives "create_time", and a leading capital gives a leading
		// underscore: "Name" gives "_name".
		if (param == null || "".equals(param.trim())) {
			return "";
		}
		int len = param.length();
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			char c = param.charAt(i);
			if (Character.isUpperCase(c)) {
				sb.append(UNDERLINE);
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

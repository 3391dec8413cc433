package com.renvolio.turbo.core.ui.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 日期范围的类
 */
public class DateRangeUtil {
	/**
	 * 根据传入的值获取(开始时间, 结束时间)
	 */
	public static String[] parseDate(String date) {
		String[] r = { "", "" };
		if (StringUtils.isNotBlank(date)) {
			// A date without '~' gives only the start; the end stays "".
			r[0] = date.split("~")[0].trim();
			r[1] = date.contains("~") ? date.split("~", -1)[1].trim() : "";
		}
		return r;
	}

}

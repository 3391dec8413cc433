/*
 * Splits a date-range string of the form YYYY-MM-DD ~ YYYY-MM-DD into start and end parts,
 * optionally padded with day-boundary times.
 */
package com.renvolio.turbo.core.ui.bean;

import org.apache.commons.lang3.StringUtils;

public class DaterangeHelper {

	/**
	 * 将时间区间字符串进行解析，
	 * 格式：YYYY-MM-DD ~ YYYY-MM-DD
	 */
	public static String[] getSeDate(String date) {
		String[] seDate = { "", "" };
		if (StringUtils.isNotBlank(date)) {
			// Takes characters 0 to 9 as the start and everything from index 13 on as the end,
			// skipping the " ~ " at 10 to 12. Non-blank input needs at least 13 characters.
			seDate[0] = date.substring(0, 10);
			seDate[1] = date.substring(13);
		}
		return seDate;
	}

	/**
	 *  将时间区间字符串进行解析，
	 * 开始时间增加 00:00:00
	 * 结束时间增加 24:00:00
	 */
	public static String[] getSeDateTime(String date) {
		String[] seDate = getSeDate(date);
		// Blank input still gets the suffixes, giving " 00:00:00" and " 24:00:00".
		seDate[0] = seDate[0] + " 00:00:00";
		seDate[1] = seDate[1] + " 24:00:00";
		return seDate;
	}

	public static void main(String[] args) {
		String dateRange = "2018-12-23 ~ 2018-12-29";
		String[] se = getSeDate(dateRange);
		System.out.println(se[0] + "," + se[1]);
		se = getSeDateTime(dateRange);
		System.out.println(se[0] + "," + se[1]);
	}
}

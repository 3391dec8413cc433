/*
 * Builds ten WriteModel rows whose values grow with the row index.
 */
package com.renvolio.turbo.test;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample rows for EasyExcelTest.
 */
public class DataUtil {

	public static List<WriteModel> createTestListJavaMode() {
		List<WriteModel> list = new ArrayList<WriteModel>();
		for (int i = 1; i <= 10; i++) {
			WriteModel model = new WriteModel();
			model.setName("商品" + i);
			// For i = 3 the row gets qty 9, amount 37.5 and a day part of 03, since %02d pads the
			// day to two digits.
			model.setQty(i * 3);
			model.setAmount(i * 12.5);
			model.setDate(String.format("2019-01-%02d", i));
			list.add(model);
		}
		return list;
	}
}

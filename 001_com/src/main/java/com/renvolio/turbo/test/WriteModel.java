/*
 * One sheet row written through EasyExcel; each annotated field gives a column header and a fixed
 * position.
 */
package com.renvolio.turbo.test;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.metadata.BaseRowModel;

/**
 * A row of the sample sheet that EasyExcelTest writes.
 */
public class WriteModel extends BaseRowModel {

	/**
	 * The index fixes the column, 0 to 3, no matter how the fields are ordered, and the value is
	 * the header text.
	 */
	@ExcelProperty(value = "名称", index = 0)
	private String name;

	@ExcelProperty(value = "数量", index = 1)
	private Integer qty;

	/**
	 * Double, so amounts such as 12.5 per step are written as numbers and not as text.
	 */
	@ExcelProperty(value = "金额", index = 2)
	private Double amount;

	@ExcelProperty(value = "日期", index = 3)
	private String date;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getQty() {
		return qty;
	}

	public void setQty(Integer qty) {
		this.qty = qty;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}

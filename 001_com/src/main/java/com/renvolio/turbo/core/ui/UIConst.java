/*
 * Holds the default page size of 20 and first page number of 1 for paged tables.
 */
package com.renvolio.turbo.core.ui;

public class UIConst {

	/**
	 * 页表的默认每页记录数
	 */
	public static final long PAGE_SIZE = 20L;
	/**
	 * 页表的默认页号
	 */
	public static final long PAGE_CURRENT = 1L;
	
}

/*
 * Builds a TbPage from offset-based table paging input: a start offset, a page length, a draw
 * counter, sort columns and fields to sum. The first overload fills a page the caller passes in,
 * and the second creates one. The shorter overloads delegate to the second, defaulting to
 * ascending order with no sort columns and no sum fields.
 */
package com.renvolio.turbo.core.ui.bean;

import java.util.List;

import org.apache.poi.ss.formula.functions.T;

public class PageHelper {

	public static void buildPage(TbPage<?> page, int draw,  long start, long length, boolean asc,List<String> orderColumnName, String[] sumFields) {
		if (orderColumnName != null) {
			if(asc) {
				// One column goes through setAsc; any other count, including an empty list, goes
				// through setAscs, which ignores an empty list.
				if (orderColumnName.size() == 1) {
					page.setAsc(orderColumnName.get(0));
				}else {
					page.setAscs(orderColumnName);
				}
			}else {
				if (orderColumnName.size() == 1) {
					page.setDesc(orderColumnName.get(0));
				}else {
					page.setDescs(orderColumnName);
				}
			}
			
		}		page.setSize(length);
		// Converts the offset to a 1-based page number by integer division: start 40 and length 20
		// give 3, and start 50 also gives 3. Length must not be 0.
		page.setCurrent((int) (start / length) + 1);
		page.setDraw(draw);
		// A null sumFields leaves the page's empty default array in place.
		page.setSumFields(sumFields);
	}
	
	public static TbPage<T> buildPage(int draw,  long start, long length, boolean asc, List<String> orderColumnName, String[] sumFields){
		TbPage<T> page =new  TbPage<T>();
		if (orderColumnName != null) {
			if(asc) {
				if (orderColumnName.size() == 1) {
					page.setAsc(orderColumnName.get(0));
				}else {
					page.setAscs(orderColumnName);
				}
			}else {
				if (orderColumnName.size() == 1) {
					page.setDesc(orderColumnName.get(0));
				}else {
					page.setDescs(orderColumnName);
				}
			}
			
		}		page.setSize(length);
		page.setCurrent((int) (start / length) + 1);
		page.setDraw(draw);
		page.setSumFields(sumFields);
		return page;
	}
	
	public static TbPage<T> buildPage(int draw,  long start, long length){
		return  buildPage( draw , start, length, true,null,null);
	}
	
	public static TbPage<T> buildPage(int draw,  long start, long length, boolean asc, List<String> orderColumnName){
		return  buildPage( draw , start, length, asc,orderColumnName,null);
	}

	public static void main(String[] args) {
		int  i = 50,j=20;
		// Prints 2, since integer division drops the remainder.
		System.out.println(i/j);			
	}

}

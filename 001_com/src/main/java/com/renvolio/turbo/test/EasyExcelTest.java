/*
 * Manual timing run that writes test rows to an .xlsx file through both `ExcelUtil.write`
 * overloads and prints the elapsed milliseconds.
 */
package com.renvolio.turbo.test;

import com.renvolio.turbo.fs.util.ExcelUtil;
import com.renvolio.turbo.fs.util.WriteExcelParams;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class EasyExcelTest {

	public static void main(String[] args) {
		try {
			long startTime = System.currentTimeMillis();
			OutputStream out = new FileOutputStream("d:/2007.xlsx");
			ExcelUtil.write(out,new WriteExcelParams(),DataUtil.createTestListJavaMode(),"基础测试",new WriteModel());
			// This call opens a second stream on the same path, so the file holds this write's
			// output; the two trailing nulls fill the longer overload's extra parameters.
			ExcelUtil.write(new FileOutputStream("d:/2007.xlsx"),new WriteExcelParams(),DataUtil.createTestListJavaMode(),"基础测试",new WriteModel(),null,null);
			System.out.println(System.currentTimeMillis() - startTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Runs EasyExcelTest.main with stdout and stderr captured, then opens the workbook it writes.
 * Nothing may appear on stderr, and stdout may hold a single number. The sheet 基础测试 must have a
 * heading row and ten data rows.
 */
package com.renvolio.turbo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class EasyExcelTestTest {

	/** The main writes "d:/2007.xlsx": on this system a file in the folder "d:" of the working directory. */
	@Test
	public void mainWritesTheSampleSheetTwice() throws Exception {
		File dir = new File("d:");
		File file = new File(dir, "2007.xlsx");
		// mkdir returns false when the folder already exists, so made lets cleanup remove only a
		// folder this test created.
		boolean made = dir.mkdir();
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream(), errors = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(printed, true));
			System.setErr(new PrintStream(errors, true));
			EasyExcelTest.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		try (FileInputStream in = new FileInputStream(file); XSSFWorkbook book = new XSSFWorkbook(in)) {
			assertEquals("", errors.toString());
			assertTrue(printed.toString(), printed.toString().trim().matches("\\d+"));
			XSSFSheet sheet = book.getSheet("基础测试");
			assertEquals(10, sheet.getLastRowNum());
			assertEquals("数量", sheet.getRow(0).getCell(1).getStringCellValue());
			// Row 10 is the last data row and must hold 商品10 with 30 in the quantity column.
			assertEquals("商品10", sheet.getRow(10).getCell(0).getStringCellValue());
			assertEquals(30, sheet.getRow(10).getCell(1).getNumericCellValue(), 0);
		} finally {
			file.delete();
			if (made) {
				dir.delete();
			}
		}
	}
}

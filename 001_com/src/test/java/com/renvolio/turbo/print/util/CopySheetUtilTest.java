/*
 * Checks CopySheetUtil on an in-memory template sheet. copySheets copies a whole sheet into a
 * sheet of another workbook, and copyRow copies one row onto a chosen target row. String, numeric,
 * boolean, formula and blank cells must arrive with their styles, along with the row height, the
 * column width and the merged regions. copyRow also shifts a row's merge to the target row and
 * reuses styles through a map the caller keeps.
 */
package com.renvolio.turbo.print.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

public class CopySheetUtilTest {

    /** Row 0: bold "$name$", 2.5, true, a formula, a blank; row 1 merged over A2:C2; height and width set. */
    private static XSSFSheet template() {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("t");
        XSSFCellStyle bold = wb.createCellStyle();
        XSSFFont font = wb.createFont();
        font.setBold(true);
        bold.setFont(font);
        XSSFRow row = sheet.createRow(0);
        row.setHeight((short) 600);
        row.createCell(0).setCellValue("$name$");
        row.getCell(0).setCellStyle(bold);
        row.createCell(1).setCellValue(2.5);
        row.createCell(2).setCellValue(true);
        row.createCell(3).setCellFormula("B1*2");
        row.createCell(4).setCellStyle(bold);
        sheet.createRow(1).createCell(0).setCellValue("$#qty#$");
        sheet.addMergedRegion(new CellRangeAddress(1, 1, 0, 2));
        sheet.setColumnWidth(1, 5000);
        return sheet;
    }

    @Test
    public void copySheetsCarriesValuesStylesMergesAndSizes() {
        XSSFSheet src = template();
        // dest belongs to a new workbook, so the bold style has to be rebuilt there for getBold to
        // hold.
        XSSFSheet dest = new XSSFWorkbook().createSheet("copy");
        CopySheetUtil.copySheets(dest, src);

        XSSFRow row = dest.getRow(0);
        assertEquals("$name$", row.getCell(0).getStringCellValue());
        assertEquals(2.5, row.getCell(1).getNumericCellValue(), 0);
        assertTrue(row.getCell(2).getBooleanCellValue());
        assertEquals("B1*2", row.getCell(3).getCellFormula());
        // Cell 4 held only a style and no value, so it must stay BLANK.
        assertEquals(CellType.BLANK, row.getCell(4).getCellTypeEnum());
        assertTrue(row.getCell(0).getCellStyle().getFont().getBold());
        assertEquals(600, row.getHeight());
        assertEquals(5000, dest.getColumnWidth(1));
        assertEquals("A2:C2", dest.getMergedRegion(0).formatAsString());
        // Exactly one region means the copy added no duplicate merges.
        assertEquals(1, dest.getNumMergedRegions());
    }

    @Test
    public void copyRowMovesMergeAndClonesEachStyleOnce() {
        XSSFSheet src = template();
        XSSFWorkbook destWb = new XSSFWorkbook();
        XSSFSheet dest = destWb.createSheet("copy");
        // The same map goes to every call, which lets copyRow reuse a style it has already cloned
        // into destWb.
        Map<Integer, XSSFCellStyle> styleMap = new HashMap<Integer, XSSFCellStyle>();

        // Source row 1 copied onto row 5 moves its merge A2:C2 to A6:C6.
        CopySheetUtil.copyRow(src, dest, src.getRow(1), dest.createRow(5), styleMap);
        CopySheetUtil.copyRow(src, dest, src.getRow(0), dest.createRow(6), styleMap);
        // Counted after row 0 has been copied once. Copying the same row again must add no cell
        // styles.
        int styles = destWb.getNumCellStyles();
        CopySheetUtil.copyRow(src, dest, src.getRow(0), dest.createRow(7), styleMap);

        assertEquals("A6:C6", dest.getMergedRegion(0).formatAsString());
        assertEquals("$#qty#$", dest.getRow(5).getCell(0).getStringCellValue());
        assertEquals(styles, destWb.getNumCellStyles());
        assertTrue(dest.getRow(7).getCell(4).getCellStyle().getFont().getBold());
    }
}

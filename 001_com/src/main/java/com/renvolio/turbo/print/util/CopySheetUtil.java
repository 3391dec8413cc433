package com.renvolio.turbo.print.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Copies sheets and rows between xlsx workbooks: values, styles, merged regions, row heights and
 * column widths.
 */
public class CopySheetUtil {

    /**
     * Copies every row of src into dest, then the column widths and the merged regions. Absent
     * rows become empty rows, so dest's physical row count reaches its last row, as the shift in
     * TemplatePrintService.export expects.
     */
    public static void copySheets(XSSFSheet dest, XSSFSheet src) {
        Map<Integer, XSSFCellStyle> styleMap = new HashMap<Integer, XSSFCellStyle>();
        int maxColumn = 0;
        for (int i = 0; i <= src.getLastRowNum(); i++) {
            XSSFRow srcRow = src.getRow(i);
            XSSFRow destRow = dest.createRow(i);
            if (srcRow == null) {
                continue;
            }
            copyRow(src, dest, srcRow, destRow, styleMap);
            maxColumn = Math.max(maxColumn, srcRow.getLastCellNum());
        }
        for (int i = 0; i < maxColumn; i++) {
            dest.setColumnWidth(i, src.getColumnWidth(i));
        }
        // regions whose first row holds no cells were not met by copyRow
        for (CellRangeAddress region : src.getMergedRegions()) {
            addMergedRegion(dest, region);
        }
    }

    /**
     * Copies srcRow into destRow: height, cells and the merged regions starting on srcRow, moved
     * to destRow. Styles are cloned into the destination workbook once each, cached in styleMap
     * by the source style's hash.
     */
    public static void copyRow(XSSFSheet srcSheet, XSSFSheet destSheet, XSSFRow srcRow, XSSFRow destRow,
            Map<Integer, XSSFCellStyle> styleMap) {
        destRow.setHeight(srcRow.getHeight());
        for (int j = Math.max(srcRow.getFirstCellNum(), 0); j < srcRow.getLastCellNum(); j++) {
            XSSFCell oldCell = srcRow.getCell(j);
            if (oldCell == null) {
                continue;
            }
            XSSFCell newCell = destRow.getCell(j);
            if (newCell == null) {
                newCell = destRow.createCell(j);
            }
            copyCell(oldCell, newCell, styleMap);
        }
        int offset = destRow.getRowNum() - srcRow.getRowNum();
        for (CellRangeAddress region : srcSheet.getMergedRegions()) {
            if (region.getFirstRow() == srcRow.getRowNum()) {
                addMergedRegion(destSheet, new CellRangeAddress(region.getFirstRow() + offset,
                        region.getLastRow() + offset, region.getFirstColumn(), region.getLastColumn()));
            }
        }
    }

    private static void copyCell(XSSFCell oldCell, XSSFCell newCell, Map<Integer, XSSFCellStyle> styleMap) {
        XSSFCellStyle oldStyle = oldCell.getCellStyle();
        if (oldStyle != null) {
            Integer hash = oldStyle.hashCode();
            XSSFCellStyle newStyle = styleMap.get(hash);
            if (newStyle == null) {
                newStyle = newCell.getSheet().getWorkbook().createCellStyle();
                newStyle.cloneStyleFrom(oldStyle);
                styleMap.put(hash, newStyle);
            }
            newCell.setCellStyle(newStyle);
        }
        switch (oldCell.getCellTypeEnum()) {
            case STRING:
                newCell.setCellValue(oldCell.getStringCellValue());
                break;
            case NUMERIC:
                newCell.setCellValue(oldCell.getNumericCellValue());
                break;
            case BOOLEAN:
                newCell.setCellValue(oldCell.getBooleanCellValue());
                break;
            case FORMULA:
                newCell.setCellFormula(oldCell.getCellFormula());
                break;
            default:
                newCell.setCellType(CellType.BLANK);
                break;
        }
    }

    // skips a region that overlaps one already on the sheet, which POI would refuse
    private static void addMergedRegion(XSSFSheet sheet, CellRangeAddress region) {
        for (CellRangeAddress existing : sheet.getMergedRegions()) {
            if (existing.intersects(region)) {
                return;
            }
        }
        sheet.addMergedRegion(region);
    }
}

/*
 * Writes a list of EasyExcel row models into one sheet and sends it to an output stream. The row
 * model's class defines the columns. WriteExcelParams picks the file format and whether a header
 * is written. Column widths and table style are optional. The stream is finished and closed inside
 * the method, so callers cannot write to it afterward.
 */
package com.renvolio.turbo.fs.util;

import com.alibaba.excel.EasyExcelFactory;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.metadata.BaseRowModel;
import com.alibaba.excel.metadata.Sheet;
import com.alibaba.excel.metadata.TableStyle;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class ExcelUtil {

    public static void write(OutputStream out, WriteExcelParams param, List<? extends BaseRowModel> data, String sheetName, BaseRowModel rowModel) throws Exception {
        // Passing nulls leaves out explicit column widths and the table style, so only auto width
        // applies.
        write(out, param, data, sheetName, rowModel, null, null);
    }

    public static void write(OutputStream out, WriteExcelParams param, List<? extends BaseRowModel> data, String sheetName, BaseRowModel rowModel, TableStyle tableStyle, Map<Integer, Integer> columnWidths) throws Exception {
        ExcelWriter writer = EasyExcelFactory.getWriter(out, param.getFileType(), param.isNeedHead());

        // Sheet index 0 with one header line. Only rowModel's class is used, not the values it
        // holds.
        Sheet sheet = new Sheet(0, 1, rowModel.getClass());

        sheet.setSheetName(sheetName);
        sheet.setAutoWidth(Boolean.TRUE);
        if (columnWidths != null)
            sheet.setColumnWidthMap(columnWidths);
        if (tableStyle != null)
            sheet.setTableStyle(tableStyle);
        try {
            writer.write(data, sheet);
        } finally {
            // Finishing and closing run even when the write throws, so the caller's stream is
            // always closed on return.
            writer.finish();
            out.close();
        }
    }

    public static void main(String[] args) {
    }

}

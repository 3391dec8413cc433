/*
 * Mutable options read by ExcelUtil.write. The file type defaults to XLSX and picks the workbook
 * format. needHead defaults to true and decides whether a header row is written. The table style
 * starts as null.
 */
package com.renvolio.turbo.fs.util;

import com.alibaba.excel.metadata.TableStyle;
import com.alibaba.excel.support.ExcelTypeEnum;

public class WriteExcelParams {

    private ExcelTypeEnum fileType = ExcelTypeEnum.XLSX;

    public ExcelTypeEnum getFileType() {
        return fileType;
    }

    public void setFileType(ExcelTypeEnum fileType) {
        this.fileType = fileType;
    }

    private boolean needHead = true;
    private TableStyle tableStyle = null;

    public boolean isNeedHead() {
        return needHead;
    }

    public void setNeedHead(boolean needHead) {
        this.needHead = needHead;
    }

    public TableStyle getTableStyle() {
        return tableStyle;
    }

    public void setTableStyle(TableStyle tableStyle) {
        this.tableStyle = tableStyle;
    }
}

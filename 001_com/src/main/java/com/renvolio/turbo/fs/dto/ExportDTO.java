/*
 * Plain holder for the result of an export: file name, file url, a syn value and the number of
 * records.
 */
package com.renvolio.turbo.fs.dto;

public class ExportDTO {

    private String fileName;
    private String fileUrl;
    private int syn;
    /**
     * A long, so record counts beyond the int range still fit.
     */
    private long records;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getSyn() {
        return syn;
    }

    public void setSyn(int syn) {
        this.syn = syn;
    }

    public long getRecords() {
        return records;
    }

    public void setRecords(long records) {
        this.records = records;
    }
}

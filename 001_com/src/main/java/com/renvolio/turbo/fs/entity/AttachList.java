/*
 * Maps one attachment row of platina_fs_attach_list to a MyBatis-Plus active-record model, so an
 * instance can insert, update or delete itself. Getters and setters hold the columns, and pkVal
 * hands keyId to the Model base class as the row key.
 */
package com.renvolio.turbo.fs.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * 附件, table platina_fs_attach_list
 */
@TableName("platina_fs_attach_list")
public class AttachList extends Model<AttachList> {

    private static final long serialVersionUID = 1L;

    /**
     * The annotation binds keyId to column key_id as the primary key, and pkVal returns the same
     * field, so the active-record calls on the Model base class address rows by it.
     */
    @TableId("key_id")
    private Long keyId;
    private String attachId;
    private Long parentId; // 业务主键
    private String fileName;
    private String fileType;
    /**
     * The size is stored as text, so nothing here fixes a unit or a number format.
     */
    private String fileSize;
    private String fileUrl;
    private String createNum;
    private String createName;
    /**
     * Kept as a String rather than a date type, so its format is whatever the writer stores.
     */
    private String createTime;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateNum() {
        return createNum;
    }

    public void setCreateNum(String createNum) {
        this.createNum = createNum;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns null while keyId is unset, which leaves the key-based Model calls without a row to
     * address.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

/*
 * Maps rows of the platina_print_log table as a MyBatis-Plus active-record model. An instance can
 * insert, update or load itself through Model's methods as well as through PrintLogMapper. It is a
 * plain bean: each column is a private field with a matching getter and setter and no validation.
 */
package com.renvolio.turbo.print.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * The table name comes from this annotation, not from the class name, so renaming the class leaves
 * the mapping intact.
 */
@TableName("platina_print_log")
public class PrintLog extends Model<PrintLog> {

    /*
     * 主键ID
     * */
    private Long keyId;

    /*
     *运营方编码
     * */
    private String domain;

    /*
     * 单据类型ID
     * */
    private String bizId;

    /*
     * 单据类型名称
     * */
    private String bizName;

    /*
     * 单据类型KEY
     * */
    private String bizKey;

    /*
     * 打印时间
     * */
    private String printTime;

    /*
     * 打印人ID
     * */
    private String printUid;

    /*
     * 打印人名称
     * */
    private String printUname;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getPrintTime() {
        return printTime;
    }

    /**
     * The print time is kept as text, so its format is whatever the caller stores.
     */
    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public String getPrintUid() {
        return printUid;
    }

    public void setPrintUid(String printUid) {
        this.printUid = printUid;
    }

    public String getPrintUname() {
        return printUname;
    }

    public void setPrintUname(String printUname) {
        this.printUname = printUname;
    }
}

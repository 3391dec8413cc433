/*
 * Active-record row of platina_print_status that records a print status for one business record in
 * a domain, naming that record by bizId and bizKey. It has only getters and setters and no
 * key-returning override.
 */
package com.renvolio.turbo.print.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * Active-record entity for table platina_print_status (打印状态).
 */
@TableName("platina_print_status")
public class PrintStatus extends Model<PrintStatus> {

    private static final long serialVersionUID = 1L;

    private Long keyId;
    private String domain;
    /**
     * bizId and bizKey are both kept as text, and nothing here checks that they match an existing
     * record.
     */
    private String bizId;
    private String bizKey;
    private String status; // 打印/已打印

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

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * One log entry of a remote interface in platina_transaction_api_log, as a MyBatis-Plus active
 * record whose key the database assigns.
 */
package com.renvolio.turbo.api.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * 接口日志, table platina_transaction_api_log
 */
@TableName("platina_transaction_api_log")
public class TransactionApiLog extends Model<TransactionApiLog> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key_id to the table's auto-increment. After an insert, MyBatis-Plus
     * writes the generated value back into keyId.
     */
    @TableId(value = "key_id", type = IdType.AUTO)
    private Long keyId;
    private String domain;
    private String apiName;
    /**
     * Free text; nothing in this class limits which levels are allowed.
     */
    private String level;
    private String content;
    /**
     * Held as a String, not a date, so the column gets exactly the text the caller sets.
     */
    private String logTime;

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

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    /**
     * Gives the active-record methods the key for updateById and deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

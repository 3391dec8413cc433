/*
 * Maps one row of platina_transaction_api as a MyBatis-Plus active record: a named remote
 * interface, the implementing class and its status.
 */
package com.renvolio.turbo.api.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * 远程接口, table platina_transaction_api
 */
@TableName("platina_transaction_api")
public class TransactionApi extends Model<TransactionApi> {

    private static final long serialVersionUID = 1L;

    /**
     * No IdType is given here, unlike the log entity, so the id strategy comes from MyBatis-Plus's
     * global setting.
     */
    @TableId("key_id")
    private Long keyId;
    private String apiName;
    private String apiClass; // ITApiExecutor 实现类
    private String status; // 启用/停用

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiClass() {
        return apiClass;
    }

    public void setApiClass(String apiClass) {
        this.apiClass = apiClass;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The active-record methods such as updateById and deleteById use this value as the key.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

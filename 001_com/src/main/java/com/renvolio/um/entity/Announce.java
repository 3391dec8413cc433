/*
 * Active-record row of platina_um_announce holding one announcement: domain, group, title,
 * content, status, send time and who saved it. The field toUser is not a column, so it only holds
 * a value filled in memory for lists. pkVal returns keyId for the Model's key-based calls.
 */
package com.renvolio.um.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_um_announce")
public class Announce extends Model<Announce> {

    private static final long serialVersionUID = 1L;

    @TableId("key_id")
    private Long keyId;
    private String domain;
    private Integer groupId; // 公告组
    private String title;
    private String content;
    private String status; // 发布/归档
    /**
     * The send time is kept as text, while tabTime is a Long.
     */
    private String sendTime;
    /**
     * The uid, name and time of the user who saved the row.
     */
    private Long tabUid;
    private String tabUname;
    /**
     * A Long, not a String, so this time is a number whose unit is set by whoever writes it.
     */
    private Long tabTime;
    /**
     * exist = false keeps toUser out of the generated insert, update and select SQL, so it stays
     * null on rows read back unless the caller sets it.
     */
    @TableField(exist = false)
    private String toUser; // 阅读数，列表显示用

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

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public Long getTabUid() {
        return tabUid;
    }

    public void setTabUid(Long tabUid) {
        this.tabUid = tabUid;
    }

    public String getTabUname() {
        return tabUname;
    }

    public void setTabUname(String tabUname) {
        this.tabUname = tabUname;
    }

    public Long getTabTime() {
        return tabTime;
    }

    public void setTabTime(Long tabTime) {
        this.tabTime = tabTime;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    /**
     * Returns null for a new announcement until keyId is set.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

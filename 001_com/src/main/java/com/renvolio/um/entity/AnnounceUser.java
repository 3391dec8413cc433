/*
 * Active-record row of platina_um_announce_user tying one user to one announcement, with that
 * user's read flag and read time. pkVal returns keyId for the Model's key-based calls.
 */
package com.renvolio.um.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_um_announce_user")
public class AnnounceUser extends Model<AnnounceUser> {

    private static final long serialVersionUID = 1L;

    @TableId("key_id")
    private Long keyId;
    private Long parentId; // 公告key_id
    /**
     * The user's uid and name are both stored, and nothing here keeps uname in step with the
     * user's record.
     */
    private Long uid;
    private String uname;
    /**
     * A String type copied onto each row, with no values fixed in this class.
     */
    private String userType;
    private String readFlag; // y/n
    /**
     * Kept as text; nothing here ties it to readFlag.
     */
    private String readTime;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    /**
     * Returns the row key that updateById and deleteById use.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

package com.renvolio.um.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_um_announce_group")
public class AnnounceGroup extends Model<AnnounceGroup> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "key_id", type = IdType.AUTO)
    private Long keyId;
    private Integer version;
    private String domain;
    private String icon;//图标
    private Integer groupId;
    private String groupName;
    private Long tabUid;
    private String tabUname;
    private String tabTime;


    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getTabTime() {
        return tabTime;
    }

    public void setTabTime(String tabTime) {
        this.tabTime = tabTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }

    @Override
    public String toString() {
        return "AnnounceGroup{" +
        "keyId=" + keyId +
        ", version=" + version +
        ", domain=" + domain +
        ", icon=" + icon +
        ", groupId=" + groupId +
        ", groupName=" + groupName +
        ", tabUid=" + tabUid +
        ", tabUname=" + tabUname +
        ", tabTime=" + tabTime +
        "}";
    }
}

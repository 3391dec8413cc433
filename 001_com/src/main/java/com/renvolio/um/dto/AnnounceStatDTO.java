package com.renvolio.um.dto;

public class AnnounceStatDTO {
    private String groupId="";
    private String groupName="";
    private String unreadQty="0";
    private String announceTitle="暂无新消息";
    private String announceTime="";

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAnnounceTitle() {
        return announceTitle;
    }

    public void setAnnounceTitle(String announceTitle) {
        this.announceTitle = announceTitle;
    }

    public String getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(String announceTime) {
        this.announceTime = announceTime;
    }

    public String getUnreadQty() {
        return unreadQty;
    }

    public void setUnreadQty(String unreadQty) {
        this.unreadQty = unreadQty;
    }

    @Override
    public String toString() {
        return "group="+groupName+" title="+announceTitle+" unread="+unreadQty;
    }
}

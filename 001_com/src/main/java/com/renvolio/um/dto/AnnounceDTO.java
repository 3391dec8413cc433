/*
 * Carries one announcement list entry for a reader: key, group, title, send time and whether it
 * has been read.
 */
package com.renvolio.um.dto;

public class AnnounceDTO {

    private Long keyId;
    /**
     * A String here, while Announce.groupId is an Integer, so a value moved between them needs a
     * conversion.
     */
    private String groupId;
    private String title;
    private String sendTime;
    /**
     * AnnounceUser.readFlag holds y or n.
     */
    private String readFlag;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }
}

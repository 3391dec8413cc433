/*
 * Plain bean for a platina_meta_tag row. Getters and setters keep the underscores, so the bean
 * property names (key_id, tag_id, create_time and so on) are the same as the column names.
 */
package com.renvolio.turbo.core.entity;

/**
 * A row of platina_meta_tag, read by MetaDataAPIService.
 */
public class Tag {

    /**
     * A primitive long cannot hold null, so an unset key reads as 0.
     */
    private long key_id;
    private String domain;
    /**
     * A primitive int, so it is 0 until it is set.
     */
    private int qty;
    private String tag_id;
    private String tag_name;
    private String tag_num;
    /**
     * Kept as text rather than a date type, so no parsing or time zone is applied here.
     */
    private String create_time;
    /**
     * Like key_id, a primitive long, so an unset uid is 0 rather than null.
     */
    private long uid;
    private String uname;
    private String status;
    private String tag_cate;
    /**
     * Only stored and returned; nothing in this class reads or checks it.
     */
    private String sys;

    public long getKey_id() {
        return key_id;
    }

    public void setKey_id(long key_id) {
        this.key_id = key_id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_num() {
        return tag_num;
    }

    public void setTag_num(String tag_num) {
        this.tag_num = tag_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag_cate() {
        return tag_cate;
    }

    public void setTag_cate(String tag_cate) {
        this.tag_cate = tag_cate;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }
}

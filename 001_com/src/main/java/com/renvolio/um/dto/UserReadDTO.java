/*
 * Carries read, unread and total counts for one id.
 */
package com.renvolio.um.dto;

/**
 * 公告阅读统计
 */
public class UserReadDTO {

    private String id;
    /**
     * Primitive ints start at 0 when unset, and total is stored as given rather than computed, so
     * read 3 and unread 2 give 5 only if the writer sets it.
     */
    private int read;
    private int unread;
    private int total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

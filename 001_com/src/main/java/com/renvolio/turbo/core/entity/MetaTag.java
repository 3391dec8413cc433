/*
 * Plain holder for a tag definition. cates keeps the categories as one comma-joined string, and
 * getCateList splits it into a list.
 */
package com.renvolio.turbo.core.entity;

import java.util.Arrays;
import java.util.LinkedList;

public class MetaTag {

    private String tag_id = "";
    private String tag_name = "";
    /**
     * Starts as the same category value that MetaDataAPIService uses when no category is given.
     */
    private String cates = "默认";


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

    public String getCates() {
        return cates;
    }

    public void setCates(String cates) {
        this.cates = cates;
    }

    public LinkedList getCateList() {
        // The split is on bare commas with no trimming, so a value holding two categories gives
        // two entries, and an empty string gives one empty entry.
        String[] tmp = cates.split(",");
        LinkedList list = new LinkedList();
        for (String s : tmp) {
             list.add(s);
        }
        return list;
    }

    public static void main(String[] args) {
        String s = "默认,测试";
        System.out.println(Arrays.asList(s.split(",")));
    }


}

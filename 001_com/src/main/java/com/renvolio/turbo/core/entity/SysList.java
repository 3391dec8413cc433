/*
 * MyBatis-Plus active record entity for platina_sys_list, with plain getters and setters and a
 * toString that lists its four fields.
 */
package com.renvolio.turbo.core.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

@TableName("platina_sys_list")
public class SysList extends Model<SysList> {

    private static final long serialVersionUID = 1L;


    /**
     * pkVal returns listId, so Model's by-id methods select, update and delete on listId alone,
     * and itemNo is not part of that key.
     */
    private String listId;
    private Integer itemNo;
    private String itemName;
    private String listDesc;

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public Integer getItemNo() {
        return itemNo;
    }

    public void setItemNo(Integer itemNo) {
        this.itemNo = itemNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getListDesc() {
        return listDesc;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }

    /**
     * No TableId annotation appears in this class, so the key is supplied only through this
     * override.
     */
    @Override
    protected Serializable pkVal() {
        return this.listId;
    }

    @Override
    public String toString() {
        return "SysList{" +
                "listId=" + listId +
                ", itemNo=" + itemNo +
                ", itemName=" + itemName +
                ", listDesc=" + listDesc +
                "}";
    }
}

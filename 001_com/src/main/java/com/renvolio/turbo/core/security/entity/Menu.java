/*
 * A menu entry in platina_menu as a MyBatis-Plus active record. Each entry is placed under an
 * appId and moduleId and can be nested through parentId. menuNo holds the entry's order number.
 */
package com.renvolio.turbo.core.security.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * Active-record entity on table platina_menu; menu_type R is a module's top menu, S a sub menu under parent_id.
 */
@TableName("platina_menu")
public class Menu extends Model<Menu> {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates key_id, and MyBatis-Plus writes it back into keyId after an insert.
     */
    @TableId(value = "key_id", type = IdType.AUTO)
    private Long keyId;
    private String appId;
    private String moduleId;
    private String menuId;
    private String menuName;
    /**
     * A String, like menuId, not a Long like keyId.
     */
    private String parentId;
    /**
     * Plain text; the class does not check it against R or S.
     */
    private String menuType;
    /**
     * Integer, so a missing order number stays null rather than becoming 0.
     */
    private Integer menuNo; // 排序号
    private String url;
    private String icon;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public Integer getMenuNo() {
        return menuNo;
    }

    public void setMenuNo(Integer menuNo) {
        this.menuNo = menuNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Used as the key by the active-record methods such as updateById and deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

/*
 * One module of an application in platina_app_module, as a MyBatis-Plus active record with a
 * database-generated key. Each row ties a moduleId to its appId and holds a name, type, order
 * number, url, icon and a visibility flag.
 */
package com.renvolio.turbo.core.security.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

/**
 * Active-record entity on table platina_app_module.
 */
@TableName("platina_app_module")
public class AppModule extends Model<AppModule> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves key_id to the database and fills keyId back in after an insert.
     */
    @TableId(value = "key_id", type = IdType.AUTO)
    private Long keyId;
    /**
     * appId and moduleId are text identifiers apart from keyId. Menu carries the same two fields.
     */
    private String appId;
    private String moduleId;
    private String moduleName;
    private String moduleType;
    /**
     * Integer rather than int, so an unset order number stays null instead of 0.
     */
    private Integer moduleNo; // 排序号
    private String url;
    private String icon;
    /**
     * Stored as a String, so values other than y or n pass through unchanged.
     */
    private String visible; // y/n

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

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getModuleNo() {
        return moduleNo;
    }

    public void setModuleNo(Integer moduleNo) {
        this.moduleNo = moduleNo;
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

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    /**
     * The key the active-record methods such as updateById and deleteById act on.
     */
    @Override
    protected Serializable pkVal() {
        return this.keyId;
    }
}

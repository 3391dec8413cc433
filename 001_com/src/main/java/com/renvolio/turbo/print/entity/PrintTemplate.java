/*
 * Active-record row of platina_print_template that describes one print template of a document type
 * in a domain: its name, print type, template file, status and default marker. PrintTemplateDTO
 * carries the key, name and print type of such a row to the print button. The class is getters and
 * setters only.
 */
package com.renvolio.turbo.print.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * Active-record entity for table platina_print_template (单据模版); rows are addressed by key_id through wrappers.
 */
@TableName("platina_print_template")
public class PrintTemplate extends Model<PrintTemplate> {

    private static final long serialVersionUID = 1L;

    private Long keyId;
    private String domain;
    /**
     * The same id that PrintTemplateType.typeId holds; the two are linked only by value.
     */
    private String typeId; // 单据类型ID
    /**
     * The type name is kept on the template row as well as on PrintTemplateType, and nothing here
     * keeps the two in step.
     */
    private String typeName;
    private String templateName;
    private String printType; // excel/html
    private String url; // /files/print/ 下的模版文件
    private String status; // 启用/停用
    /**
     * A String flag with no values fixed in this class.
     */
    private String dftTemplate;
    /**
     * Kept as text, not as a date type.
     */
    private String tabDate;

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDftTemplate() {
        return dftTemplate;
    }

    public void setDftTemplate(String dftTemplate) {
        this.dftTemplate = dftTemplate;
    }

    public String getTabDate() {
        return tabDate;
    }

    public void setTabDate(String tabDate) {
        this.tabDate = tabDate;
    }
}

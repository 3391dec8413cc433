/*
 * Carries one template choice for the print button: its numeric key, display name and print type,
 * with plain getters and setters and no logic.
 */
package com.renvolio.turbo.print.dto;

/**
 * A template offered by the print button.
 */
public class PrintTemplateDTO {

    private Long num; // 模版key_id
    private String templateName;
    /**
     * Holds the same kind of value as PrintTemplate.printType.
     */
    private String printType;

    public Long getNum() {
        return num;
    }

    public void setNum(Long num) {
        this.num = num;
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
}

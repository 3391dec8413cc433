/*
 * Active-record row of platina_print_template_type naming one document type and the class that
 * supplies its print data.
 */
package com.renvolio.turbo.print.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * Active-record entity for table platina_print_template_type (单据类型).
 */
@TableName("platina_print_template_type")
public class PrintTemplateType extends Model<PrintTemplateType> {

    private static final long serialVersionUID = 1L;

    private Long keyId;
    /**
     * PrintTemplate rows point at this type by the same typeId value.
     */
    private String typeId;
    private String typeName;
    /**
     * Held as plain text; nothing in this class checks that the named class exists or implements
     * the interface.
     */
    private String dataProviderClazz; // ITPDataProvider 实现类

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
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

    public String getDataProviderClazz() {
        return dataProviderClazz;
    }

    public void setDataProviderClazz(String dataProviderClazz) {
        this.dataProviderClazz = dataProviderClazz;
    }
}

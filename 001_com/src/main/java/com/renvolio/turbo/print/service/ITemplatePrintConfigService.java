package com.renvolio.turbo.print.service;

import com.renvolio.turbo.print.dto.PrintTemplateDTO;

import java.util.List;

/**
 * Looks up the templates available for a domain and document type.
 */
public interface ITemplatePrintConfigService  {

    /**
     * <p>获取模版列表</p>
     *
     * @param domain 运营方
     * @param typeId 单据类型
     * @return java.util.List<com.renvolio.turbo.print.dto.PrintTemplateDTO>
     */
    List<PrintTemplateDTO> getPrintTemplates(String domain, String typeId);
}

/*
 * Answers template-list requests by delegating to IPrintTemplateService.findTemplateList, adding
 * no logic of its own.
 */
package com.renvolio.turbo.print.service.impl;

import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.service.IPrintTemplateService;
import com.renvolio.turbo.print.service.ITemplatePrintConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TemplatePrintConfigServiceImpl implements ITemplatePrintConfigService {

    @Autowired
    private IPrintTemplateService iPrintTemplateService;
    @Override
    public List<PrintTemplateDTO> getPrintTemplates(String domain, String biz) {

        // The biz argument is passed as the typeId filter, so here biz names the template type id.
        return iPrintTemplateService.findTemplateList(domain, biz);
    }
}

/*
 * Service contract over print templates: lookups that mirror PrintTemplateMapper, a helper that
 * loads shared page attributes into a ModelMap, and one save operation covering both insert and
 * update.
 */
package com.renvolio.turbo.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.entity.PrintTemplate;

import java.util.List;
import java.util.Map;

import org.springframework.ui.ModelMap;

/**
 * <p>
 * 单据模版表 服务类
 * </p>
 */
public interface IPrintTemplateService extends IService<PrintTemplate> {

    TbPage<PrintTemplate> indexAjax(TbPage paging, PrintTemplate bean);

    List<Map<String,String>> findTypeList();

    int isExistTemplate(String domain, String templateName, String keyId);

    /**
     * <p>获取模版列表</p>
     *
     * @param domain 运营方
     * @param typeId 单据类型
     * @return java.util.List<com.renvolio.turbo.print.dto.PrintTemplateDTO>
     */
    List<PrintTemplateDTO> findTemplateList(String domain, String typeId);

    ModelMap publicModels(ModelMap m);

    /**
     * In the shown implementation the result is 0 on success and 1 on any failure, rather than an
     * exception.
     */
    int addAndEditTemp(PrintTemplate printTemplate);
}

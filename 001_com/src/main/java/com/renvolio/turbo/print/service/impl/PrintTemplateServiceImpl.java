/*
 * Implements template listing and saving over PrintTemplateMapper. The paged list is scoped to the
 * signed-in user's domain, and publicModels gathers the lookup maps a page needs into one
 * ModelMap. addAndEditTemp fills derived fields from the template type, then chooses insert or
 * update by whether the bean already has a keyId, and reports the outcome as 0 or 1.
 */
package com.renvolio.turbo.print.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.entity.PrintTemplate;
import com.renvolio.turbo.print.entity.PrintTemplateType;
import com.renvolio.turbo.print.mapper.PrintTemplateMapper;
import com.renvolio.turbo.print.mapper.PrintTemplateTypeMapper;
import com.renvolio.turbo.print.service.IPrintTemplateService;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.turbo.utils.EnumUtils;
import com.renvolio.turbo.utils.PrintUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.ui.ModelMap;

/**
 * <p>
 * 单据模版表 服务实现类
 * </p>
 */
@Service
public class PrintTemplateServiceImpl extends ServiceImpl<PrintTemplateMapper, PrintTemplate> implements IPrintTemplateService {

    /**
     * Written into dftTemplate on every save, insert and update alike.
     */
    private static final String DFT_TEMPLATE = "2"; //默认值

    @Autowired
    private PrintTemplateMapper printTemplateMapper;

    @Autowired
    private PrintTemplateTypeMapper printTemplateTypeMapper;

    @Autowired
    private SequenceService sequenceService;

    @Override
    public TbPage<PrintTemplate> indexAjax(TbPage paging, PrintTemplate bean) {
        SsoUser ssoUser = PrintUtils.getSsoUser();
        // The filter bean's domain is replaced with the signed-in user's before the query runs.
        bean.setDomain(ssoUser.getDomain());
        return printTemplateMapper.indexAjax(paging, bean);
    }

    @Override
    public List<Map<String, String>> findTypeList() {
        return printTemplateMapper.findTypeList();
    }

    @Override
    public int isExistTemplate(String domain, String templateName, String keyId) {
        return printTemplateMapper.isExistTemplate(domain, templateName, keyId);
    }

    @Override
    public List<PrintTemplateDTO> findTemplateList(String domain, String typeId) {
        return printTemplateMapper.findTemplateList(domain, typeId);
    }

    @Override
    public ModelMap publicModels(ModelMap m) {
        m.addAttribute("fileUrl", "/files/print/");
        m.addAttribute("modelId", "fa");
        m.addAttribute("status", EnumUtils.PRINT_STATE.getMap());
        m.addAttribute("printType", EnumUtils.PRINT_TYPE.getMap());
        // listToHashMap is handed the type_id and type_name column keys of the findTypeList rows.
        m.addAttribute("typeId", PrintUtils.listToHashMap(printTemplateMapper.findTypeList(), "type_id", "type_name"));

        return m;
    }

    @Override
    public int addAndEditTemp(PrintTemplate bean) {
        try {
            Long keyIdTemp = bean.getKeyId();
            // Once keyId is non-null its string form is never blank, so isUpdate reduces to a null
            // check.
            boolean isUpdate = keyIdTemp != null && StringUtils.isNotBlank(keyIdTemp + "");
            QueryWrapper<PrintTemplateType> qwType = new QueryWrapper();
            qwType.eq("type_id", bean.getTypeId());
            // If no type matches, printTemplateType is null and getTypeName below throws. The
            // catch turns that into 1, with nothing saved.
            PrintTemplateType printTemplateType = printTemplateTypeMapper.selectOne(qwType);
            bean.setTabDate(DateUtil.getTimeStamp());
            bean.setDftTemplate(DFT_TEMPLATE);
            // The url arrives as a bare file name: "a.xlsx" is stored as "/files/print/a.xlsx",
            // the path export later resolves under the servlet context.
            bean.setUrl("/files/print/" + bean.getUrl());
            bean.setTypeName(printTemplateType.getTypeName());
            if (isUpdate) {
                QueryWrapper<PrintTemplate> qw = new QueryWrapper();
                qw.eq("key_id", keyIdTemp);
                printTemplateMapper.update(bean, qw);
            } else {
                // New keys come from SequenceService, not from the database.
                bean.setKeyId(sequenceService.getSequence());
                printTemplateMapper.insert(bean);
            }
            return 0;
        } catch (Exception e) {
            // Failures are printed and reported as 1, so callers must check the result.
            e.printStackTrace();
            return 1;
        }
    }
}

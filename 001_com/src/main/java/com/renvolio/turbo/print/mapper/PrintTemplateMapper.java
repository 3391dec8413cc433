/*
 * Adds template queries beyond BaseMapper's CRUD: a paged, filtered listing, the template types, a
 * duplicate-name count and a template list per domain and type.
 */
package com.renvolio.turbo.print.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.entity.PrintTemplate;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 单据模版表 Mapper 接口
 * </p>
 */
public interface PrintTemplateMapper extends BaseMapper<PrintTemplate> {

    TbPage<PrintTemplate> indexAjax(TbPage paging, @Param("bean") PrintTemplate bean);

    List<Map<String,String>> findTypeList();

    /**
     * Returns a count, not a flag.
     */
    int isExistTemplate(@Param("domain") String domain, @Param("templateName")String templateName, @Param("keyId")String keyId);

    List<PrintTemplateDTO> findTemplateList(@Param("domain") String domain, @Param("typeId") String typeId);
}

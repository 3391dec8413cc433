package com.renvolio.turbo.print.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.print.entity.PrintTemplateType;

/**
 * <p>
 * 单据类型 Mapper 接口
 * </p>
 */

public interface PrintTemplateTypeMapper extends BaseMapper<PrintTemplateType> {

}

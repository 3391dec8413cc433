package com.renvolio.turbo.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.print.entity.PrintTemplateType;

/**
 * <p>
 * 单据类型 服务类
 * </p>
 */
public interface IPrintTemplateTypeService extends IService<PrintTemplateType> {

}

package com.renvolio.turbo.print.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.print.entity.PrintTemplateType;
import com.renvolio.turbo.print.mapper.PrintTemplateTypeMapper;
import com.renvolio.turbo.print.service.IPrintTemplateTypeService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 单据类型 服务实现类
 * </p>
 */
@Service
public class PrintTemplateTypeServiceImpl extends ServiceImpl<PrintTemplateTypeMapper, PrintTemplateType> implements IPrintTemplateTypeService {

}

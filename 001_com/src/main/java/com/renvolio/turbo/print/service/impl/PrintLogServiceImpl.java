package com.renvolio.turbo.print.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.print.entity.PrintLog;
import com.renvolio.turbo.print.mapper.PrintLogMapper;
import com.renvolio.turbo.print.service.IPrintLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 打印日志表 服务实现类
 * </p>
 */
@Service
public class PrintLogServiceImpl extends ServiceImpl<PrintLogMapper, PrintLog> implements IPrintLogService {

}

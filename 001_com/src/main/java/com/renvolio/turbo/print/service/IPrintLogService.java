package com.renvolio.turbo.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.print.entity.PrintLog;

/**
 * <p>
 * 打印日志表 服务类
 * </p>
 *
 */
public interface IPrintLogService extends IService<PrintLog> {

}

package com.renvolio.turbo.api.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.api.entity.TransactionApiLog;

/**
 * <p>
 * 接口日志 服务类
 * </p>
 *
 */
public interface ITransactionApiLogService extends IService<TransactionApiLog> {

}

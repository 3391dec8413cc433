package com.renvolio.turbo.api.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.api.entity.TransactionApiLog;
import com.renvolio.turbo.api.mapper.TransactionApiLogMapper;
import com.renvolio.turbo.api.service.ITransactionApiLogService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 接口日志 服务实现类
 * </p>
 *
 */
@Service
public class TransactionApiLogServiceImpl extends ServiceImpl<TransactionApiLogMapper, TransactionApiLog> implements ITransactionApiLogService {

}

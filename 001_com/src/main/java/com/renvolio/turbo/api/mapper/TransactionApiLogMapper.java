package com.renvolio.turbo.api.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.api.entity.TransactionApiLog;

/**
 * <p>
 * 接口日志 Mapper 接口
 * </p>
 *
 */
public interface TransactionApiLogMapper extends BaseMapper<TransactionApiLog> {

}

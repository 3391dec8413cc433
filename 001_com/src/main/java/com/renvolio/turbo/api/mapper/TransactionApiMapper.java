package com.renvolio.turbo.api.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.api.entity.TransactionApi;

/**
 * <p>
 * 远程接口调用 Mapper 接口
 * </p>
 *
 */
public interface TransactionApiMapper extends BaseMapper<TransactionApi> {

}

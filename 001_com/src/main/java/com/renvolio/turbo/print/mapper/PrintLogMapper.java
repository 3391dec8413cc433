package com.renvolio.turbo.print.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.print.entity.PrintLog;

/**
 * <p>
 * 打印日志表 Mapper 接口
 * </p>
 */
public interface PrintLogMapper extends BaseMapper<PrintLog> {

}

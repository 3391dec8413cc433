package com.renvolio.turbo.print.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.print.entity.PrintStatus;

/**
 * <p>
 * 打印状态表 Mapper 接口
 * </p>
 */
public interface PrintStatusMapper extends BaseMapper<PrintStatus> {

}

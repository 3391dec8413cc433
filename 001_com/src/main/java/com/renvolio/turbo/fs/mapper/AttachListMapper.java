package com.renvolio.turbo.fs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.fs.entity.AttachList;

/**
 * AttachList 表数据库访问层
 *
 */
public interface AttachListMapper extends BaseMapper<AttachList> {

}

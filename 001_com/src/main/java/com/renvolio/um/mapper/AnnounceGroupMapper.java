package com.renvolio.um.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.um.entity.AnnounceGroup;

/**
 * <p>
 * 公告组 Mapper 接口
 * </p>
 */
public interface AnnounceGroupMapper extends BaseMapper<AnnounceGroup> {

}

package com.renvolio.uc.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.uc.entity.UserTab;

/**
 * <p>
 * 用户表 Mapper 接口
 * </p>
 *
 */
public interface UserTabMapper extends BaseMapper<UserTab> {

}

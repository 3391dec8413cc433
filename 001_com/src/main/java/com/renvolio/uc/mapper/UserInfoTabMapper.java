package com.renvolio.uc.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.uc.entity.UserInfoTab;

/**
 * <p>
 * 用户信息表 Mapper 接口
 * </p>
 *
 */
public interface UserInfoTabMapper extends BaseMapper<UserInfoTab> {

}

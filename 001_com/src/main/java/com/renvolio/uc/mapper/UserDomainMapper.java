package com.renvolio.uc.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.uc.entity.UserDomain;

/**
 * <p>
 * 商户域 Mapper 接口
 * </p>
 *
 */
public interface UserDomainMapper extends BaseMapper<UserDomain> {

}

package com.renvolio.uc.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.uc.entity.UserDomain;

/**
 * <p>
 * 商户域 服务类
 * </p>
 *
 */
public interface IUserDomainService extends IService<UserDomain> {

}

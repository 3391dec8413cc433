package com.renvolio.uc.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.uc.entity.UserDomain;
import com.renvolio.uc.mapper.UserDomainMapper;
import com.renvolio.uc.service.IUserDomainService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 商户域 服务实现类
 * </p>
 *
 */
@Service
public class UserDomainServiceImpl extends ServiceImpl<UserDomainMapper, UserDomain> implements IUserDomainService {

}

package com.renvolio.uc.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.uc.entity.UserInfoTab;
import com.renvolio.uc.mapper.UserInfoTabMapper;
import com.renvolio.uc.service.IUserInfoTabService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户信息表 服务实现类
 * </p>
 *
 */
@Service
public class UserInfoTabServiceImpl extends ServiceImpl<UserInfoTabMapper, UserInfoTab> implements IUserInfoTabService {

}

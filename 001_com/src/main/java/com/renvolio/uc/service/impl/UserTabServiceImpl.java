package com.renvolio.uc.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.mapper.UserTabMapper;
import com.renvolio.uc.service.IUserTabService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户表 服务实现类
 * </p>
 *
 */
@Service
public class UserTabServiceImpl extends ServiceImpl<UserTabMapper, UserTab> implements IUserTabService {

}

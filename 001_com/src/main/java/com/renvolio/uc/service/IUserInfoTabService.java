package com.renvolio.uc.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.uc.entity.UserInfoTab;

/**
 * <p>
 * 用户信息表 服务类
 * </p>
 *
 */
public interface IUserInfoTabService extends IService<UserInfoTab> {

}

package com.renvolio.uc.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.uc.entity.UserTab;

/**
 * <p>
 * 用户表 服务类
 * </p>
 *
 */
public interface IUserTabService extends IService<UserTab> {

}

/*
 * MyBatis-Plus service for ListDefine rows, with only the inherited CRUD methods.
 */
package com.renvolio.turbo.core.service;

import com.renvolio.turbo.core.entity.ListDefine;

public interface IListDefineService extends com.baomidou.mybatisplus.extension.service.IService<ListDefine> {

}

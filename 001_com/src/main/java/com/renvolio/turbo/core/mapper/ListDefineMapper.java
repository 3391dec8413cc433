/*
 * Gives ListDefine records MyBatis-Plus's generic CRUD operations and adds no custom queries.
 */
package com.renvolio.turbo.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.entity.ListDefine;

public interface ListDefineMapper extends BaseMapper<ListDefine> {

}

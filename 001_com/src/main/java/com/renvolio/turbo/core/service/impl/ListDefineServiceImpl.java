/*
 * Spring bean that gives ListDefine rows the generic MyBatis-Plus service methods through
 * ServiceImpl and ListDefineMapper, adding none of its own.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.entity.ListDefine;
import com.renvolio.turbo.core.mapper.ListDefineMapper;
import com.renvolio.turbo.core.service.IListDefineService;

import org.springframework.stereotype.Service;

@Service
public class ListDefineServiceImpl extends ServiceImpl<ListDefineMapper, ListDefine> implements IListDefineService {

}

/*
 * Returns a data-dictionary list as item names. Rows whose list_id matches are selected through
 * the mapper in ascending item_no order, and each row's item name is copied into a new LinkedList
 * in that order. An unknown id gives an empty list rather than null.
 */
package com.renvolio.turbo.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.entity.SysList;
import com.renvolio.turbo.core.mapper.SysListMapper;
import com.renvolio.turbo.core.service.ISysListService;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysListServiceImpl extends ServiceImpl<SysListMapper, SysList> implements ISysListService {

    @Autowired
    SysListMapper listMapper;

    @Override
    public List<String> getList(String listId) {

        QueryWrapper<SysList> queryWrapper = new QueryWrapper();
        queryWrapper.eq("list_id", listId);
        queryWrapper.orderByAsc("item_no");

        // 提出该数据字典的所有条目
        List<SysList> tmp = listMapper.selectList(queryWrapper);
        List<String> list = new LinkedList<String>();
        for (SysList item : tmp) {
            list.add(item.getItemName());
        }

        return list;

    }
}

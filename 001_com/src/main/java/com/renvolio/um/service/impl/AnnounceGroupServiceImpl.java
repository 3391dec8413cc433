package com.renvolio.um.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.entity.AnnounceGroup;
import com.renvolio.um.mapper.AnnounceGroupMapper;
import com.renvolio.um.mapper.AnnounceMapper;
import com.renvolio.um.service.IAnnounceGroupService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 公告组 服务实现类
 * </p>
 */
@Service
public class AnnounceGroupServiceImpl extends ServiceImpl<AnnounceGroupMapper, AnnounceGroup> implements IAnnounceGroupService {
    @Autowired
    AnnounceGroupMapper announceGroupMapper;
    @Autowired
    AnnounceMapper announceMapper;
    @Override
    public Map<String, String> getGroups(String domain) {
        List<AnnounceGroup> groups=getGroupList(domain);
        Map<String,String> tmp=new LinkedHashMap<>();
        for(AnnounceGroup group:groups){
            tmp.put(group.getKeyId().toString(),group.getGroupName());
        }
        return tmp;
    }

    @Override
    public List<AnnounceGroup> getGroupList(String domain) {
        QueryWrapper<AnnounceGroup> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("domain",domain);
        return announceGroupMapper.selectList(queryWrapper);
    }

    @Override
    public IPage getAnnounceGroupList(TbPage tbPage, String domain) {
        QueryWrapper<AnnounceGroup> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("domain",domain);
        return announceGroupMapper.selectPage(tbPage,queryWrapper);
    }

    @Override
    public boolean isUsed(String group_id) {
        QueryWrapper<Announce> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("group_id",group_id);
        Integer count=announceMapper.selectCount(queryWrapper);
        if(count>0){
            return true;
        }
        return false;
    }
}

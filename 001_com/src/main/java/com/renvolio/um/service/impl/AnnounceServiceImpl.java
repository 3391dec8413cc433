package com.renvolio.um.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.ui.bean.KeyValue;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.dto.AnnounceDTO;
import com.renvolio.um.dto.AnnounceStatDTO;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.entity.AnnounceGroup;
import com.renvolio.um.entity.AnnounceUser;
import com.renvolio.um.mapper.AnnounceMapper;
import com.renvolio.um.mapper.AnnounceUserMapper;
import com.renvolio.um.service.IAnnounceGroupService;
import com.renvolio.um.service.IAnnounceService;
import com.renvolio.um.service.IAnnounceUserService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 信息公告-公告 服务实现类
 * </p>
 */
@Service
public class AnnounceServiceImpl extends ServiceImpl<AnnounceMapper, Announce> implements IAnnounceService {
    @Autowired
    IAnnounceGroupService announceGroupService;
    @Autowired
    AnnounceMapper announceMapper;
    @Autowired
    AnnounceUserMapper announceUserMapper;
    @Autowired
    IAnnounceUserService announceUserService;
    @Autowired
    SequenceService sequenceService;

    static final List<String> status=new LinkedList<>();
    static{
        status.add("发布");
        status.add("归档");
    }

    @Override
    public List<String> getStatus() {
        return status;
    }

    @Override
    public List<AnnounceStatDTO> getAnnounceStat(String domain, String uid) {
        List<AnnounceGroup> groups=announceGroupService.getGroupList(domain);
        List<AnnounceDTO> newAnnounces=announceMapper.getAnnounceStat(uid);
        Map<String,AnnounceDTO> announces=new HashMap<>();
        for(AnnounceDTO stat:newAnnounces){
            announces.put(stat.getGroupId(),stat);
        }
        List<KeyValue> unreads=announceMapper.getUnreads(uid);
        Map<String,String> unreadMap=new HashMap<>();
        for(KeyValue kv:unreads){
            unreadMap.put(kv.getKey(),kv.getValue());
        }
        List<AnnounceStatDTO> stats=new LinkedList<>();
        for(AnnounceGroup group:groups){
            AnnounceStatDTO stat=new AnnounceStatDTO();
            stat.setGroupId(group.getGroupId().toString());//未读数按groupID存储
            stat.setGroupName(group.getGroupName());
            if(announces!=null){
                AnnounceDTO announceDTO=announces.get(stat.getGroupId());
                if(announceDTO!=null){
                    stat.setAnnounceTitle(announceDTO.getTitle());
                    stat.setAnnounceTime(announceDTO.getSendTime());
                }
            }
            if(unreads!=null){
                String qty=unreadMap.get(stat.getGroupId());
                if(qty!=null){
                    stat.setUnreadQty(qty);
                }
            }
            stats.add(stat);
        }

        return stats;
    }

    @Override
    public List<AnnounceDTO> getAnnounces(String groupId,String uid) {
        return announceMapper.getGroupAnnounces(groupId,uid);
    }

    @Override
    public List<AnnounceDTO> getAnnounces(String uid) {

        return announceMapper.getAnnounces(uid);
    }

    @Override
    public IPage getAnnounceList(TbPage tbPage, String domain, String group_name, String status, String sDate, String eDate, String s) {
        QueryWrapper<Announce> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("domain",domain);
        if(StringUtils.isNotEmpty(group_name)){
            queryWrapper.eq("group_id",group_name);
        }
        if(StringUtils.isNotEmpty(status)){
            queryWrapper.eq("status",status);
        }
        if(StringUtils.isNotBlank(sDate)){
            queryWrapper.ge("send_time",sDate+" 00:00:00");
        }
        if(StringUtils.isNotBlank(eDate)){
            queryWrapper.le("send_time",eDate+" 24:00:00");
        }
        if(StringUtils.isNotEmpty(s)){
            queryWrapper.like("title",s);
        }

        return announceMapper.selectPage(tbPage,queryWrapper);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Announce send(Announce announce, String[] userTypes) {
        announceMapper.insert(announce);
        List<AnnounceUser> toUsers=announceUserService.getToUsers(announce.getDomain(),userTypes);
        for(AnnounceUser announceUser:toUsers){
            announceUser.setKeyId(sequenceService.getSequence());
            announceUser.setParentId(announce.getKeyId());
            announceUserMapper.insert(announceUser);
        }
        announce.setToUser("阅读(0/"+toUsers.size()+")");
        return announce;
    }

}

package com.renvolio.um.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.dto.UserReadDTO;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.entity.AnnounceUser;
import com.renvolio.um.mapper.AnnounceUserMapper;
import com.renvolio.um.service.IAnnounceUserService;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 信息公告-接收者 服务实现类
 * </p>
 */
@Service
public class AnnounceUserServiceImpl extends ServiceImpl<AnnounceUserMapper, AnnounceUser> implements IAnnounceUserService {
    @Autowired
    AnnounceUserMapper announceUserMapper;

    @Override
    public List<String> getUserTypes(String domain) {
        return announceUserMapper.getUserTypes(domain);
    }

    @Override
    public void setReadFlag(String id, String uid) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String time=LocalDateTime.now().format(formatter);
        AnnounceUser announceUser=new AnnounceUser();
        announceUser.setReadFlag("y");
        announceUser.setReadTime(time);
        UpdateWrapper<AnnounceUser> wrapper=new UpdateWrapper<>();
        wrapper.eq("parent_id",id);
        wrapper.eq("read_flag","n");
        wrapper.eq("uid",uid);
        announceUserMapper.update(announceUser,wrapper);

    }

    @Override
    public List<AnnounceUser> getToUsers(String domain, String[] userTypes) {
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<userTypes.length;i++){
            if(i>0){
                sb.append(",");
            }
            // values are placed inside quoted SQL literals, so backslashes and quotes are escaped
            String userType=StringUtils.replace(StringUtils.replace(userTypes[i],"\\","\\\\"),"'","''");
            sb.append("'").append(userType).append("'");
        }
        return announceUserMapper.getUsersByType(domain,sb.toString());
    }

    @Override
    public IPage getUserList(TbPage tbPage, String announceKey, String status) {
        QueryWrapper<AnnounceUser> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("parent_id",announceKey);
        if(StringUtils.isNotEmpty(status)){
            queryWrapper.eq("read_flag",status);
        }
        return announceUserMapper.selectPage(tbPage,queryWrapper);
    }

    @Override
    public List<Map<String,Object>> getReadFlags(List records) {
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<records.size();i++){
            Announce announce=(Announce)records.get(i);
            if(i>0){
                sb.append(",");
            }
            sb.append(announce.getKeyId());
        }
        return announceUserMapper.getReadFlags(sb.toString());
    }

    @Override
    public UserReadDTO statUserRead(String announceKey) {
        List<Map<String,Object>> stats = announceUserMapper.statUserRead(announceKey);
        UserReadDTO readDTO = new UserReadDTO();
        for(Map<String,Object> stat : stats){
            String flag =(String)stat.get("read_flag");
            Long count = ( Long ) stat.get("count");
            if(flag.equalsIgnoreCase("y")){
                readDTO.setRead(count.intValue());
            }else{
                readDTO.setUnread(count.intValue());
            }
        }
        readDTO.setTotal(readDTO.getRead()+readDTO.getUnread());
        return readDTO;
    }

    @Override
    public AnnounceUser getUser(Long announceKey, String uid) {
        QueryWrapper<AnnounceUser>queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("parent_id",announceKey.toString());
        queryWrapper.eq("uid",uid);
        return announceUserMapper.selectOne(queryWrapper);
    }
}

package com.renvolio.um.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.dto.UserReadDTO;
import com.renvolio.um.entity.AnnounceUser;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 信息公告-接收者 服务类
 * </p>
 */
public interface IAnnounceUserService extends IService<AnnounceUser> {

    List<String> getUserTypes(String domain);

    void setReadFlag(String id, String uid);

    List<AnnounceUser> getToUsers(String domain, String[] user_type);

    IPage getUserList(TbPage tbPage, String announceKey, String status);

    List<Map<String, Object>> getReadFlags(List records);

    UserReadDTO statUserRead(String announceKey);

    AnnounceUser getUser(Long announceKey, String uid);
}

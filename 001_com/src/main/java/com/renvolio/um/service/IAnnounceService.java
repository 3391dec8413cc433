package com.renvolio.um.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.dto.AnnounceDTO;
import com.renvolio.um.dto.AnnounceStatDTO;
import com.renvolio.um.entity.Announce;

import java.util.List;

/**
 * <p>
 * 信息公告-公告 服务类
 * </p>
 */
public interface IAnnounceService extends IService<Announce> {

    List<String> getStatus();

    List<AnnounceStatDTO> getAnnounceStat(String domain,String uid);

    List<AnnounceDTO> getAnnounces(String groupId,String uid);

    List<AnnounceDTO> getAnnounces(String uid);

    IPage getAnnounceList(TbPage tbPage, String domain, String group_name, String status, String sDate, String eDate, String s);

    Announce send(Announce announce, String[] user_type);
}

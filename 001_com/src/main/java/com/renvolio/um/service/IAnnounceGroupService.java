package com.renvolio.um.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.core.ui.bean.TbPage;
import com.renvolio.um.entity.AnnounceGroup;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 公告组 服务类
 * </p>
 */
public interface IAnnounceGroupService extends IService<AnnounceGroup> {

    Map<String, String> getGroups(String domain);

    List<AnnounceGroup> getGroupList(String domain);

    IPage getAnnounceGroupList(TbPage tbPage, String domain);

    boolean isUsed(String group_id);
}

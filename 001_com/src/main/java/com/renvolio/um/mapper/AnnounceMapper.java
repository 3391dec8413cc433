package com.renvolio.um.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.turbo.core.ui.bean.KeyValue;
import com.renvolio.um.dto.AnnounceDTO;
import com.renvolio.um.entity.Announce;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 信息公告-公告 Mapper 接口
 * </p>
 */
public interface AnnounceMapper extends BaseMapper<Announce> {

    List<AnnounceDTO> getGroupAnnounces(@Param("groupId") String groupId, @Param("uid") String uid);

    List<AnnounceDTO> getAnnounces(@Param("uid") String uid);

    List<KeyValue> getUnreads(@Param("uid") String uid);

    List<AnnounceDTO> getAnnounceStat(@Param("uid") String uid);

    void setReadFlag(@Param("id") String id,@Param("time") String time);
}

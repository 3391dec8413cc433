package com.renvolio.um.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.renvolio.um.entity.AnnounceUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 信息公告-接收者 Mapper 接口
 * </p>
 */
public interface AnnounceUserMapper extends BaseMapper<AnnounceUser> {

    List<String> getUserTypes(@Param("domain") String domain);

    List<AnnounceUser> getUsersByType(@Param("domain")String domain,@Param("user_type") String user_type);

    List<Map<String, Object>> getReadFlags(@Param("ids")String ids);

    List<Map<String, Object>> statUserRead(@Param("announceKey") String announceKey);
}

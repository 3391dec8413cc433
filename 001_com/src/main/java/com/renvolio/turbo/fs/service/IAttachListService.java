/*
 * MyBatis-Plus service for AttachList rows, adding one lookup that returns attachment DTOs with
 * URLs built from a supplied context path.
 */
package com.renvolio.turbo.fs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.renvolio.turbo.fs.dto.AttachDTO;
import com.renvolio.turbo.fs.entity.AttachList;

import java.util.List;

/**
 * AttachList 表服务接口
 */
public interface IAttachListService extends IService<AttachList> {

    List<AttachDTO> getAttaches(String attachId, String bizKey, String contextPath);

}

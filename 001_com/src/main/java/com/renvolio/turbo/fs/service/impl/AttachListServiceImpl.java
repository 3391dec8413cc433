/*
 * Loads attachment rows matching both an attach id and a parent id through the MyBatis-Plus map
 * query. It turns each row into a DTO with a download URL, plus a preview URL for images. Each URL
 * is rooted at the caller's context path under "/acl/fs/attach/".
 */
package com.renvolio.turbo.fs.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.renvolio.turbo.fs.dto.AttachDTO;
import com.renvolio.turbo.fs.entity.AttachList;
import com.renvolio.turbo.fs.mapper.AttachListMapper;
import com.renvolio.turbo.fs.service.IAttachListService;
import com.renvolio.turbo.fs.util.AttachUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * AttachList 表服务实现类
 *
 */
@Service
public class AttachListServiceImpl extends ServiceImpl<AttachListMapper, AttachList> implements IAttachListService {

    @Autowired
    AttachListMapper attachListMapper;

    @Override
    public List<AttachDTO> getAttaches(String attachId, String bizKey, String contextPath) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("attach_id", attachId);
            map.put("parent_id", bizKey);
            List<AttachList> attachList = attachListMapper.selectByMap(map);
            // Rows are appended in the order the query returned them, so the result keeps that
            // order.
            List<AttachDTO> attaches = new LinkedList<>();
            // With contextPath "/app", a row with id 7 gets "/app/acl/fs/attach/download/7". If it
            // is an image, it also gets "/app/acl/fs/attach/img?file=" followed by its stored file
            // URL.
            String baseUrl = contextPath + "/acl/fs/attach/";
            //img?file=path
            for (AttachList attach : attachList) {

                AttachDTO dto = new AttachDTO().from(attach);
                // The type check calls equalsIgnoreCase on the DTO's type, so a null type throws
                // and is wrapped by the catch below.
                if (AttachUtil.isImg(dto.getType()))
                    dto.setPreviewImage(baseUrl + "img?file=" + attach.getFileUrl());
                dto.setUrl(baseUrl + "download/" + dto.getId());

                attaches.add(dto);
            }
            return attaches;
        } catch (Exception e) {
            // Any failure is printed and thrown on, so the caller reports it.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}

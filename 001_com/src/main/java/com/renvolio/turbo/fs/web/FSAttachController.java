/*
 * Stores uploaded attachments on disk and in the attachment table, lists them, deletes them, and
 * streams them back to the client. The upload handler writes the file to a path built by
 * AttachUtil and inserts an AttachList row whose fileUrl holds that server path. The download and
 * delete handlers later look the row up by its key and reuse that stored path. The img handler
 * instead takes a path straight from the request and serves it only if it lies under the
 * attachment directory. Each streaming handler reads the file through a direct buffer and copies
 * it to the response in 128 KB chunks.
 */
package com.renvolio.turbo.fs.web;

import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.fs.FSConfig;
import com.renvolio.turbo.fs.dto.AttachDTO;
import com.renvolio.turbo.fs.entity.AttachList;
import com.renvolio.turbo.fs.mapper.AttachListMapper;
import com.renvolio.turbo.fs.service.IAttachListService;
import com.renvolio.turbo.fs.util.AttachUtil;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * 附件管理
 */
@Controller
@RequestMapping("/acl/fs/attach/")
public class FSAttachController {

    @Autowired
    AttachListMapper attachListMapper;


    @Autowired
    IAttachListService iAttachListService;


    /**
     * Supplies the key for each new attachment row; that key is also the id used by the download
     * and del URLs.
     */
    @Autowired
    SequenceService sequenceService;

    /**
     * Passed to AttachUtil to work out where attachments are stored on disk.
     */
    @Autowired
    FSConfig config;


    /**
     * 文件上传
     *
     * @param attach_id
     * @param biz_key
     * @param request
     * @return
     */
    @RequestMapping(value = "/upload", method = RequestMethod.POST)
    @ResponseBody
    public Map<String, String> upload(@RequestParam("attach_id") String attach_id,
                                      @RequestParam("biz_key") String biz_key,
                                      HttpServletRequest request) {
        // Set on the request before this handler runs; if it is absent, the later
        // user.getUser_name() throws and the reply becomes the "文件上传失败" failure.
        SsoUser user = (SsoUser) request.getAttribute("sso_user");

        Map<String, String> ret = new HashMap<>();

        try {

            // Used only to test whether the request is multipart; the cast below needs the request
            // to already be a MultipartHttpServletRequest.
            CommonsMultipartResolver cmr = new CommonsMultipartResolver(request
                    .getSession().getServletContext());

            // A request that is not multipart, or one with no non-null file part, falls through to
            // the "上传文件丢失" reply.
            if (cmr.isMultipart(request)) {

                //将request变成多部分request
                MultipartHttpServletRequest mr = (MultipartHttpServletRequest) request;

                //获取文件名字
                Iterator<String> iter = mr.getFileNames();


                // Matches the download/{id} mapping below, so the returned url can be fetched
                // directly.
                String baseUrl = request.getContextPath() + "/acl/fs/attach/download/";

                // Only the first non-null file is stored, because the method returns inside the
                // loop; any other parts in the request are ignored.
                while (iter.hasNext()) {

                    //获取上传的文件
                    MultipartFile file = mr.getFile(iter.next());

                    if (file != null) {
                        String originalFilename = file.getOriginalFilename();

                        String ext = AttachUtil.getFileExt(originalFilename);

                        //文件存储路径
                        String fileName = AttachUtil.makeFileName(config, request.getServletContext(), attach_id, ext);


                        //存储真实的文件
                        File target_file = new File(fileName);
                        // Creates any missing directories first, because transferTo cannot write
                        // into a folder that does not exist.
                        if (!target_file.getParentFile().isDirectory()) {
                            target_file.getParentFile().mkdirs();
                        }
                        file.transferTo(target_file);

                        AttachList attachList = new AttachList();
                        attachList.setKeyId(sequenceService.getSequence());
                        attachList.setFileName(originalFilename);
                        attachList.setCreateName(user.getUser_name());
                        attachList.setCreateNum(user.getUid());
                        attachList.setCreateTime(DateUtil.getTimeStamp());

                        attachList.setFileSize(file.getSize() + "");
                        attachList.setFileType(ext);
                        // Stores the full server-side path, which download and del later read back
                        // to locate the file.
                        attachList.setFileUrl(fileName);
                        attachList.setAttachId(attach_id);
                        // biz_key must be numeric; for example "12a" throws NumberFormatException
                        // and produces the generic failure reply. By then the file has already
                        // been written to disk.
                        attachList.setParentId(new Long(biz_key));

                        attachListMapper.insert(attachList);


                        // The reply carries result "ok", the new key as id, and the download url
                        // built from baseUrl plus that key.
                        ret.put("result", "ok");
                        ret.put("id", attachList.getKeyId().toString());
                        ret.put("url", baseUrl + attachList.getKeyId().toString());
                        ret.put("id", attachList.getKeyId().toString());

                        return ret;
                    }

                }

            }

            ret.put("result", "failed");
            ret.put("message", "上传文件丢失");


        } catch (Exception ex) {
            // Any failure in parsing, writing or inserting ends up here, and the client only sees
            // result "failed" with a fixed message.
            ex.printStackTrace();
            ret.put("result", "failed");
            ret.put("message", "文件上传失败");

        }


        return ret;
    }


    /**
     * 附件列表
     * @param request
     * @param attachId
     * @return
     */
    @RequestMapping("/list/{attachId}")
    @ResponseBody
    public RestResult list(HttpServletRequest request, @PathVariable("attachId") String attachId) {


        try {

            // key_id is optional and may be null; it is passed to the service together with
            // attachId and the context path.
            String key_id=request.getParameter("key_id");

            List<AttachDTO> list=iAttachListService.getAttaches(attachId, key_id, request.getContextPath());

            ObjectMapper objectMapper = new ObjectMapper();

            RestResult restResult=RestResult.success(list);

            objectMapper.writeValueAsString(restResult);

            return restResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure is reported with error code "1" and a fixed message instead of the
            // exception text.
            return RestResult.error("1", "附件列表失败");

        }
    }



    /**
     * 读取图片
     * @param request
     * @param response
     * @param filePath
     * @throws Exception
     */
    @RequestMapping("img")
    public void img(HttpServletRequest request, HttpServletResponse response, @RequestParam("file") String filePath) throws Exception {

        // 只读附件目录下的文件
        Path path = Paths.get(filePath).toAbsolutePath().normalize();

        // The request path is made absolute and normalized before the prefix test, so a value like
        // "dir/../../x" is compared after its ".." parts are resolved. Files outside the
        // attachment directory, and files that do not exist, get a 404.
        if (!path.startsWith(Paths.get(AttachUtil.getPath(config, request.getServletContext())).toAbsolutePath().normalize())
                || !Files.exists(path)) {

            System.out.println("未找到文件," + filePath);

            response.setStatus(HttpServletResponse.SC_NOT_FOUND);

            return;
        }


        long size = Files.size(path);
        response.setContentType("application/octet-stream");
        // The length is cast to int, so the header is correct only for files under about 2 GB.
        response.setContentLength((int) size);

        ServletOutputStream op = response.getOutputStream();
        //每次缓存大小
        int bufferSize = 1024 * 128;

        FileChannel fileChannel = FileChannel.open(path, StandardOpenOption.READ);

        // The buffer holds six chunks, 786,432 bytes in all, so each channel read can fill up to
        // six output writes.
        ByteBuffer bb = ByteBuffer.allocateDirect(bufferSize * 6);

        byte[] barray = new byte[bufferSize];

        try {

            int nRead, nGet;

            //讲文件流读入缓存
            //read -1 代表结束符
            while ((nRead = fileChannel.read(bb)) != -1) {
                // Skips the drain step when a read returned no bytes; the loop ends only when read
                // reports -1.
                if (nRead == 0) {
                    continue;
                }

                // Together with the limit below this works like flip(): read started at position 0
                // after clear(), so bytes 0 to nRead-1 are the new data. For example, a
                // 1,000,000-byte file is read first as 786,432 bytes and written as six
                // 131,072-byte chunks. The second read gives 213,568 bytes, written as 131,072 and
                // then 82,496.
                bb.position(0);

                bb.limit(nRead);

                while (bb.hasRemaining()) {

                    //remaining 总数 bufferSize bytebuffer
                    nGet = Math.min(bb.remaining(), bufferSize);
                    //nGet 写入位置的尾标
                    //0  写入的开标
                    bb.get(barray, 0, nGet);
                    //相应文件下载
                    op.write(barray, 0, nGet);
                }

                // Resets position and limit so the next read fills the buffer again from index 0.
                bb.clear();
            }


            op.flush();


        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            bb.clear();

            // Runs even if writing to the client fails, so the file handle is released.
            fileChannel.close();

        }

    }


    /**
     * 删除附件
     * @param id
     * @return
     */
    @RequestMapping("del/{id}")
    @ResponseBody
    public RestResult del(@PathVariable String id) {

        try {
            AttachList attach= attachListMapper.selectById(id);

            if(attach!=null){
                // Removes the database row first and then the stored file. An unknown id is not an
                // error; it simply returns success.
                attach.deleteById();
                AttachUtil.delete(attach.getFileUrl());
            }

            return RestResult.success("");

        } catch (Exception ex) {
            // Any failure, in either the lookup or the delete, returns error code "1".
            return RestResult.error("1","删除文件失败");
        }
    }


    /**
     * 文件下载
     * @param id
     * @param request
     * @param response
     */
    @RequestMapping("download/{id}")
    public void download(@PathVariable("id") String id, HttpServletRequest request, HttpServletResponse response) {

        try {
            // If no row matches the id, nothing is written and the response stays empty with the
            // default status.
            AttachList attach = attachListMapper.selectById(id);

            if (attach != null) {

                Path path = Paths.get(attach.getFileUrl());

                // The row can exist while its file is gone from disk; that case returns 404 rather
                // than an empty body.
                if (!Files.exists(path)) {
                    response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                    return;
                }

                String fileName = attach.getFileName();

                response.setContentType("application/octet-stream");
                // The UTF-8 bytes of the name are re-read as ISO-8859-1 so that the container
                // writes out the raw UTF-8 bytes unchanged. "inline" lets the browser show the
                // file itself when it can.
                response.setHeader("Content-disposition", "inline;filename="
                                + new String(fileName.getBytes("utf-8"), "8859_1") //避免当文件名为中文时出现乱码。
                );

                long size = Files.size(path);
                response.setContentLength((int) size);


                ServletOutputStream op = response.getOutputStream();
                //每次缓存大小
                int bufferSize = 1024 * 128;

                // Uses the same streaming loop as img: 768 KB reads drained in 128 KB writes, with
                // the channel closed in finally.
                FileChannel fileChannel = FileChannel.open(path, StandardOpenOption.READ);

                //直接缓冲区 分配的内容大小
                ByteBuffer bb = ByteBuffer.allocateDirect(bufferSize * 6);

                //每次下载的缓存大小
                byte[] barray = new byte[bufferSize];

                try {

                    int nRead, nGet;

                    //讲文件流读入缓存
                    //read -1 代表结束符
                    while ((nRead = fileChannel.read(bb)) != -1) {
                        if (nRead == 0) {
                            continue;
                        }
                        bb.position(0);

                        bb.limit(nRead);

                        while (bb.hasRemaining()) {

                            //remaining 总数 bufferSize bytebuffer
                            nGet = Math.min(bb.remaining(), bufferSize);
                            //nGet 写入位置的尾标
                            //0  写入的开标
                            bb.get(barray, 0, nGet);
                            //相应文件下载
                            op.write(barray, 0, nGet);
                        }

                        bb.clear();
                    }


                    op.flush();


                } catch (IOException e) {

                    e.printStackTrace();

                } finally {

                    bb.clear();

                    fileChannel.close();

                }
            }

        } catch (Exception ex) {
            // Errors are only logged; headers already sent stay as they are, and no error status
            // is set here.
            ex.printStackTrace();
        }

    }


}

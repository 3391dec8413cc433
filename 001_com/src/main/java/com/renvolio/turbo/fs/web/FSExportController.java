/*
 * Serves the export page, reports export progress, and streams finished export files. index copies
 * the request parameters into an ExportDTO for the page view. progress asks ExportUtil for the
 * current rate of an export id through the Redis service. download serves a requested file only
 * when its normalized path lies under the export directory given by ExportUtil.
 */
package com.renvolio.turbo.fs.web;

import com.renvolio.turbo.core.service.ITurboRedisService;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.fs.FSConfig;
import com.renvolio.turbo.fs.dto.ExportDTO;
import com.renvolio.turbo.fs.util.ExportUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 导出
 */
@Controller
@RequestMapping("/acl/fs/export/")
public class FSExportController {


    @Autowired
    ITurboRedisService redisService;

    @Autowired
    FSConfig config;


    @RequestMapping("index/{id}")
    public String index(HttpServletRequest req, @PathVariable String id) {

        String fileUrl = req.getParameter("file_url");
        String fileName = req.getParameter("file_name");

        // syn and records are parsed below, so a missing or non-numeric value throws
        // NumberFormatException before the view is returned.
        String syn = req.getParameter("syn");

        String records = req.getParameter("records");

        ExportDTO exportDTO = new ExportDTO();
        exportDTO.setFileName(fileName);
        exportDTO.setFileUrl(fileUrl);
        exportDTO.setSyn(Integer.parseInt(syn));
        exportDTO.setRecords(Long.parseLong(records));

        // The view reads the export details from this request attribute.
        req.setAttribute("exportDTO", exportDTO);
        // Returns a view name rather than a response body, because this method has no
        // @ResponseBody.
        return "turbo/fs/export/index";
    }


    @ResponseBody
    @RequestMapping("progress/{id}")
    public RestResult progress(@PathVariable String id) {

        try {
            // The rate comes from ExportUtil using the given id; any exception it raises is
            // returned as an error carrying the exception's own message.
            int rate = ExportUtil.getProgress(redisService, id);
            return RestResult.success(rate, "导出成功");

        } catch (Exception ex) {
            return RestResult.error("1", ex.getMessage());
        }
    }


    @RequestMapping("download")
    public void download(HttpServletRequest request, HttpServletResponse response) {

        try {
            String fileUrl = request.getParameter("file_url");
            String fileName = request.getParameter("file_name");


            // 只下载数据目录下的导出文件
            Path path = Paths.get(fileUrl).toAbsolutePath().normalize();

            // The requested path is normalized before the prefix test, so only existing files
            // under the export directory are served; anything else gets a 404.
            if (!path.startsWith(Paths.get(ExportUtil.getPath(config, request.getServletContext())).toAbsolutePath().normalize())
                    || !Files.exists(path)) {
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }


            response.setContentType("application/octet-stream");
            // The name is encoded the same way as in the attachment download; a missing file_name
            // parameter throws here and ends in the 500 branch.
            response.setHeader("Content-disposition", "inline;filename="
                            + new String(fileName.getBytes("utf-8"), "8859_1") //避免当文件名为中文时出现乱码。
            );

            long size = Files.size(path);
            response.setContentLength((int) size);


            ServletOutputStream op = response.getOutputStream();
            //每次缓存大小
            int bufferSize = 1024 * 128;

            // The file is streamed by reading up to 786,432 bytes into the direct buffer, then
            // writing them in 131,072-byte pieces. The channel is closed in finally.
            FileChannel fileChannel = FileChannel.open(path, StandardOpenOption.READ);

            // 数据大小
            ByteBuffer bb = ByteBuffer.allocateDirect(bufferSize * 6);


            //读的缓存大小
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

                    //重置bytebuffer
                    bb.clear();
                }


                op.flush();

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                bb.clear();

                fileChannel.close();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Sets 500 for failures such as a missing file_url parameter, which makes Paths.get
            // throw before anything is written.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }

    }

}

/*
 * Stores and removes uploaded print files in the web application's temp print folder. Each outcome
 * is reported as a JSON object with success and message keys, plus `fileName` on a successful
 * upload. Both methods resolve the folder through `PrintUtils`, so they only work on a thread that
 * is handling a request.
 */
package com.renvolio.turbo.utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.multipart.MultipartFile;

/**
 * 打印配置中的文件上传
 *
 */
@Configuration
public class PrintUploadConfig {

    /**
     * Returns the folder's path under the web root as a constant, not a disk path.
     */
    public static String getUploadedFolder() {
        return PrintUtils.TEMP_RELATIVE_URL;
    }

    public static JSONObject uploadFile(HttpServletRequest request, MultipartFile file) {
        JSONObject result = new JSONObject();
        try {
            if (file.isEmpty()) {
                result.put("success",false);
                result.put("message","文件为空");
                return result;
            }
            long fileSize = file.getSize();
            // The limit is 300 × 1024 × 1024 = 314,572,800 bytes, and the product fits in an int.
            if (fileSize > 300 * 1024 * 1024) {
                result.put("success",false);
                result.put("message","文件不能超过300MB");
                return result;
            }
            String fileName = file.getOriginalFilename();
            //只保留文件名，去掉客户端给出的目录部分
            if (fileName != null) {
                // For example, reports/a.xlsx becomes a.xlsx; a null name is left as it is and
                // appears as null in the new name.
                fileName = new File(fileName).getName();
            }
            //文件重命名
            String newFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + fileName;
            String path = PrintUtils.getTempRelativePath() + "/" + newFileName;
            File f = new File(path);
            if (f.exists()) {
                result.put("success",false);
                result.put("message","文件已存在");
                return result;
            }
            //文件存文件夹是否存在
            if (!f.getParentFile().exists()) {
                // `mkdirs` creates every missing level, so an upload still works when the folder
                // is absent.
                f.getParentFile().mkdirs();
            }
            file.transferTo(f);
            result.put("success",true);
            result.put("message","上传成功");
            // Only the generated name is returned, and this is the name `deleteFile` expects.
            result.put("fileName",newFileName);
        } catch (IOException e) {
            e.printStackTrace();
            result.put("success",false);
            result.put("message","上传失败");
        }
        return result;
    }

    //删除文件在文件夹中的绝对位置
    public static JSONObject deleteFile(String fileName) {
        JSONObject result = new JSONObject();

        //只保留文件名，不允许跳出临时目录
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        String path = PrintUtils.getTempRelativePath() + "/" + fileName;
        File file = new File(path);
        boolean flag = false;
        if (!file.exists()) {
            result.put("message","文件不存在");
            result.put("success",flag);
            return result;
        }

        try {
            // `delete` signals failure through its return value, and that value alone picks the
            // message and the success flag.
            flag = file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        result.put("message",flag ? "删除成功" : "删除失败");
        result.put("success",flag);
        return result;
    }


}

/*
 * Static helpers for stored attachments. They resolve the attachment directory from FSConfig,
 * build unique file paths, read extensions, recognise image types, delete files and format sizes
 * in kilobytes.
 */
package com.renvolio.turbo.fs.util;

import com.renvolio.turbo.fs.FSConfig;

import java.io.File;
import java.util.UUID;

import javax.servlet.ServletContext;

public class AttachUtil {

    public static String getPath(FSConfig config, ServletContext servletContext) {
        String path = config.getAttachPath();
        // A RELATIVE path is mapped to a real directory inside the web application. Backslashes
        // are then turned into forward slashes, so "C:\data\" becomes "C:/data/".
        if (config.getAttachPathType().equals(FSConfig.RELATIVE))
            path = servletContext.getRealPath(path);
        return path.replace('\\', '/');
    }

    public static String makeFileName(FSConfig config, ServletContext servletContext, String attachId, String ext) {
        String path = getPath(config, servletContext);
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // No separator is inserted after the base path, so it must end in "/". The default
        // "/attaches/" with attachId "A1" and ext "pdf" gives "/attaches/A1/", then 32 hex
        // characters, then ".pdf".
        return new StringBuilder(path)
                .append(attachId)
                .append("/")
                .append(uuid)
                .append(".")
                .append(ext)
                .toString();
    }

    public static String getFileExt(String fileName) {
        // The extension is taken after the last dot: "a.tar.gz" gives "gz", while "README" and
        // "a." both give "".
        int idx = fileName.lastIndexOf(".");
        if (idx != -1)
            return fileName.substring(idx + 1);
        return "";
    }

    public static boolean isImg(String fileType) {
        // The match ignores case, so "PNG" and "Jpeg" count as images, but "jfif" or "webp" do
        // not.
        if (fileType.equalsIgnoreCase("jpg")
                || fileType.equalsIgnoreCase("bmp")
                || fileType.equalsIgnoreCase("png")
                || fileType.equalsIgnoreCase("jpeg")
                || fileType.equalsIgnoreCase("gif")
                || fileType.equalsIgnoreCase("tiff"))
            return true;
        return false;
    }

    public static void delete(String filePath) {
        try {
            File file = new File(filePath);
            // The boolean result of delete is ignored, so a missing file passes silently; only
            // thrown exceptions are printed.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFileSize(long fileSize) {

        // Sizes round up to whole kilobytes: 1024 gives "1KB", 1025 gives "2KB" and 0 gives "0KB".
        return new StringBuilder()
                .append(fileSize / 1024 + (fileSize % 1024 == 0 ? 0 : 1))
                .append("KB")
                .toString();
    }

    public static void main(String[] args) {

        System.out.println(AttachUtil.getFileSize(1024));
    }
}

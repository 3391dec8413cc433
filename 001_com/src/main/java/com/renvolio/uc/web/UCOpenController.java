/*
 * Serves and stores user avatar images on disk under /files/avatar in the web application. Both
 * handlers turn the uid into a nine-character string and split its first seven characters into
 * three directory levels. upload writes three thumbnails named big_, middle_ and small_ followed
 * by the uid. avatar streams one of them back by its size prefix, or falls back to a shared
 * size_noavatar.jpg. isInside checks each built path against the base directory before any file is
 * read or written.
 */
package com.renvolio.uc.web;

import com.renvolio.commons.util.FileUtil;
import com.renvolio.commons.util.StringUtil;
import com.renvolio.turbo.core.conf.ConfigService;
import com.renvolio.turbo.core.security.bean.IUser;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.sso.core.util.SsoHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.coobird.thumbnailator.Thumbnailator;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class UCOpenController {

	@Resource
	HttpServletRequest request;

	@RequestMapping("/uc/open/avatar/{uid}/{size}")
	public void avatar(HttpServletRequest request, HttpServletResponse response, HttpSession session,
			@PathVariable String uid, @PathVariable String size) {

		uid = StringUtil.fillZero(uid, 9);

		String fileName = uid + ".jpg";
		String basePath = "/files/avatar/";
		// The substrings need at least seven characters; for a padded uid 123456789 and size big,
		// the path is 123/45/67/big_123456789.jpg.
		String filePath = uid.substring(0, 3) + "/" + uid.substring(3, 5)
				+ "/" + uid.substring(5, 7) + "/" + size + "_" + fileName;

		basePath = session.getServletContext().getRealPath(basePath);

		filePath = basePath + "/" + filePath;

		try {
			// 判断此uid是否已经上传过头像
			File file = new File(filePath);

			// A path that resolves outside the base is treated like a missing avatar, so the
			// default image is served; the default path is checked again because size also comes
			// from the URL.
			if (!isInside(basePath, file) || !file.exists()) {
				// 如果没有上传过头像，则使用默认头像
				basePath = session.getServletContext().getRealPath(
						"/files/avatar");
				filePath = basePath + "/" + size + "_" + "noavatar.jpg";
				if (!isInside(basePath, new File(filePath))) {
					throw new IOException("文件路径不正确");
				}
			}
			response.setContentType("image/jpeg");
			// 取复制指定文件的大小
			byte[] content;
			try (BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(filePath))) {
				// The buffer is sized from available() and filled with a single read, then written
				// to the response in one piece; any failure along the way sets status 500.
				content = new byte[in.available()];
				in.read(content);
			}
			BufferedOutputStream out = new BufferedOutputStream(
					response.getOutputStream());
			out.write(content);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}

	/**
	 * 用于用户头像文件上传
	 * 
	 * @param file
	 * @param uid
	 * @return
	 */
	@RequestMapping("/uc/open/avatar/upload")
	@ResponseBody
	public RestResult upload(@RequestParam("file") MultipartFile file,
			@RequestParam("uid") String uid) {

		try {
			// 只能上传登录用户自己的头像
			IUser user = SsoHelper.getUser(request, ConfigService.getConfig("sso").getProperty("jwt.key", ""));
			// The token's uid is compared with the raw parameter before padding, so a user can
			// only write into the directory derived from their own uid.
			if (user == null || !user.getUid().equals(uid)) {
				throw new Exception("请登录后上传自己的头像");
			}
			uid = StringUtil.fillZero(uid, 9);

			System.out.println("uid"+uid);
			String basePath = request.getServletContext().getRealPath("/files/avatar");

			String filePath = uid.substring(0, 3) + "/" + uid.substring(3, 5)
					+ "/" + uid.substring(5, 7);

			System.out.println(filePath);

			if (!isInside(basePath, new File(basePath + "/" + filePath))) {
				throw new Exception("文件路径不正确");
			}

			FileUtil.createDir(basePath + "/" + filePath);

			String fileName = file.getOriginalFilename().toLowerCase();
			String fileSize = (file.getSize() / 1024L + 1) + "";
			String fileExt = "";

			int index = fileName.lastIndexOf(".");

			if (index != -1) {
				fileExt = fileName.substring(index + 1);
			}

			if (!fileExt.equalsIgnoreCase("jpg")
					&& !fileExt.equalsIgnoreCase("jpeg")
					&& !fileExt.equalsIgnoreCase("bmp")
					&& !fileExt.equalsIgnoreCase("gif")
					&& !fileExt.equalsIgnoreCase("png")) {
				throw new Exception("文件格式不正确，请重新选择正确的图片文件");
			}
			// Whatever extension was accepted, each thumbnail is stored under the uid with a .jpg
			// name, which is the name avatar looks up.
			fileName = uid + ".jpg";

			File uploadedFile = new File(basePath + "/" + filePath + "/",
					"big_" + fileName);
			if (!isInside(basePath, uploadedFile)) {
				throw new Exception("文件路径不正确");
			}
			// 生成大缩略图
			try (InputStream in = file.getInputStream(); OutputStream out = new FileOutputStream(uploadedFile)) {
				Thumbnailator.createThumbnail(in, out, 200, 200);
			}

			// 生成中等缩略图
			uploadedFile = new File(basePath + "/" + filePath + "/", "middle_"
					+ fileName);
			if (!isInside(basePath, uploadedFile)) {
				throw new Exception("文件路径不正确");
			}
			try (InputStream in = file.getInputStream(); OutputStream out = new FileOutputStream(uploadedFile)) {
				Thumbnailator.createThumbnail(in, out, 120, 120);
			}

			// 生成小缩略图
			uploadedFile = new File(basePath + "/" + filePath + "/", "small_"
					+ fileName);
			if (!isInside(basePath, uploadedFile)) {
				throw new Exception("文件路径不正确");
			}
			try (InputStream in = file.getInputStream(); OutputStream out = new FileOutputStream(uploadedFile)) {
				Thumbnailator.createThumbnail(in, out, 48, 48);
			}
			return RestResult.success(fileName);
		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("1",e.getMessage());
		}
	}

	/**
	 * Compares canonical paths, which resolves ".." segments and symbolic links; the file must lie
	 * strictly below the base, so the base directory itself does not count as inside.
	 */
	private static boolean isInside(String basePath, File file) throws IOException {
		String base = new File(basePath).getCanonicalPath();
		return file.getCanonicalPath().startsWith(base + File.separator);
	}
}

/*
 * Streams files from two configured folders. img sends any file under the attachment directory as
 * raw octet-stream bytes through a FileChannel. download sends a file under the export directory
 * as an attachment with a name the caller gives. Both turn the request path into an absolute,
 * normalized path and answer 404 when it lies outside the allowed directory or does not exist.
 * Errors after that point are only printed, so the client may receive a partial body.
 */
package com.renvolio.turbo.api.web;

import com.renvolio.commons.util.ParamUtils;
import com.renvolio.turbo.fs.FSConfig;
import com.renvolio.turbo.fs.util.AttachUtil;
import com.renvolio.turbo.fs.util.ExportUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("downloadAPIController")
public class DownloadAPIController {

	@Autowired
	FSConfig config;

	@RequestMapping("/turbo/api/v1/api/img")
	public void img(HttpServletRequest request, HttpServletResponse response) {
		// The parameter is a file system path; toAbsolutePath resolves a relative path against the
		// working directory.
		String fileUrl = ParamUtils.getParameter(request, "file");
		// 获取文件对象，只读附件目录下的文件
		Path path = Paths.get(fileUrl).toAbsolutePath().normalize();
		// Normalizing first removes ".." segments, so attach/../x resolves outside the directory
		// and is refused. startsWith compares whole path components, so attach2 does not count as
		// inside attach.
		if (!path.startsWith(Paths.get(AttachUtil.getPath(config, request.getServletContext())).toAbsolutePath().normalize())
				|| !Files.exists(path)) {
			System.out.println("未找到文件," + fileUrl);
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		} else {
			try {
				// 设置文件类型
				response.setContentType("application/octet-stream");

				// 设置文件大小
				response.setContentLength((int) Files.size(path));

				ServletOutputStream op = response.getOutputStream();

				// 分次每次读取数据大小
				final int bufferSize = 128 * 1024; // 每次读取的块默认大小
				// 文件对象建立通道
				FileChannel fileChannel = FileChannel.open(path, StandardOpenOption.READ);

				// 建立缓存区
				ByteBuffer bb = ByteBuffer.allocateDirect(bufferSize * 6);
				// The direct buffer holds up to six 128 KB chunks per read and is drained into
				// barray one chunk at a time. For example, a 300 KB read is written as 128, 128
				// and then 44 KB.
				byte[] barray = new byte[bufferSize];
				int nRead, nGet;

				try {
					// 开始每次读取操作
					while ((nRead = fileChannel.read(bb)) != -1) {
						// A read of zero bytes gives nothing to write, so the loop simply reads
						// again.
						if (nRead == 0) {
							continue;
						}
						// Acts like flip: the buffer was filled from position 0, so the nRead
						// valid bytes lie between 0 and nRead.
						bb.position(0);
						bb.limit(nRead);
						while (bb.hasRemaining()) {
							nGet = Math.min(bb.remaining(), bufferSize);
							// 读取
							bb.get(barray, 0, nGet);

							op.write(barray, 0, nGet);
						}
						// Resets position and limit so that the next read fills the whole buffer
						// from the start.
						bb.clear();
					}
					op.flush();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					bb.clear();
					// Runs whether or not the copy failed, so the channel is closed in both cases.
					fileChannel.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@RequestMapping("/turbo/api/v1/api/download")
	@ResponseBody
	public void download(HttpServletRequest request, HttpServletResponse response) {
		String path = ParamUtils.getParameter(request, "file_path");
		String fileName = ParamUtils.getParameter(request, "file_name");
		System.out.println("file_name" + fileName);
		// 只下载数据目录下的文件
		Path file = Paths.get(path).toAbsolutePath().normalize();
		// Same containment and existence test as img, but against the export directory.
		if (!file.startsWith(Paths.get(ExportUtil.getPath(config, request.getServletContext())).toAbsolutePath().normalize())
				|| !Files.exists(file)) {
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try {
			// Re-encodes the UTF-8 bytes as ISO-8859-1 characters, so the header carries the
			// name's raw UTF-8 bytes. A null file_name throws here; the error is only printed, and
			// the header then reads fileName=null.
			fileName = new String(fileName.getBytes("utf-8"), "ISO_8859_1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		response.setCharacterEncoding("utf-8");
		response.setContentType("multipart/form-data");
		response.setHeader("Content-Disposition", "attachment;fileName=" + fileName);
		long downloadedLength = 0; // 记录已下载的文件大小
		try (InputStream inputStream = new FileInputStream(path)) {
			OutputStream os = response.getOutputStream();
			byte[] b = new byte[2048];
			int length;
			// Copies 2048-byte blocks until read returns -1 at end of file.
			while ((length = inputStream.read(b)) > 0) {
				os.write(b, 0, length);
				downloadedLength += b.length;
			}
			// 不要忘了关闭
			os.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

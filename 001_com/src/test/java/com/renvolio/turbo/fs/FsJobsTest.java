/*
 * Drives the file service controllers through MockMvc with a signed-in cookie. Attachments are
 * uploaded, listed, previewed, downloaded and deleted; export files are shown, polled for progress
 * and downloaded. Files outside the configured attachment or export directory must answer 404,
 * checked with temp files placed elsewhere. Each test names its keys with a nanoTime suffix and
 * removes its files and Redis keys in finally blocks. ExportUtil's batch rule is checked directly:
 * above 100000 rows an export is a batch, and 250000 rows make 3 batches.
 */
package com.renvolio.turbo.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.renvolio.turbo.core.service.ITurboRedisService;
import com.renvolio.turbo.fs.dto.ExportDTO;
import com.renvolio.turbo.fs.mapper.AttachListMapper;
import com.renvolio.turbo.fs.util.ExcelUtil;
import com.renvolio.turbo.fs.util.ExportUtil;
import com.renvolio.turbo.fs.util.WriteExcelParams;
import com.renvolio.turbo.test.DataUtil;
import com.renvolio.turbo.test.WriteModel;
import com.renvolio.turbo.web.AppTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.FileSystemUtils;

/** J19 attachments and J20 export, signed in as the seed user. */
public class FsJobsTest extends AppTestBase {

	@Autowired
	AttachListMapper attachListMapper;
	@Autowired
	ITurboRedisService redis;
	@Autowired
	FSConfig config;

	/**
	 * Posts one multipart file under attachId with biz_key 42, requires result ok, and returns the
	 * new attachment's id from the JSON.
	 */
	private String upload(Cookie token, String attachId, String name, byte[] bytes) throws Exception {
		String path = "/acl/fs/attach/upload";
		String body = mvc.perform(MockMvcRequestBuilders.multipart(path).file(new MockMultipartFile("file", name, null, bytes))
				.servletPath(path).cookie(token).param("attach_id", attachId).param("biz_key", "42"))
				.andExpect(jsonPath("$.result").value("ok")).andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.id");
	}

	@Test
	public void attachmentIsUploadedListedPreviewedDownloadedAndDeleted() throws Exception {
		Cookie token = signIn();
		String attachId = "test" + System.nanoTime();
		byte[] png = { 1, 2, 3 }, txt = { 4, 5 };
		try {
			String pngId = upload(token, attachId, "图.png", png);
			String txtId = upload(token, attachId, "a.txt", txt);

			// Listing with key_id 42, the biz_key used at upload, returns both files, the png
			// first.
			MvcResult list = mvc.perform(get("/acl/fs/attach/list/" + attachId + "?key_id=42").cookie(token))
					.andExpect(jsonPath("$.data.length()").value(2)).andReturn();
			String body = list.getResponse().getContentAsString();
			assertEquals(pngId, JsonPath.read(body, "$.data[0].id"));
			assertEquals("/acl/fs/attach/download/" + pngId, JsonPath.read(body, "$.data[0].url"));
			// Only the image gets a previewImage: an img URL whose file parameter is the stored
			// path under the attachment path and attach id. The txt entry has null.
			String preview = JsonPath.read(body, "$.data[0].previewImage");
			assertTrue(preview, preview.startsWith("/acl/fs/attach/img?file=" + config.getAttachPath() + attachId + "/"));
			assertNull(JsonPath.read(body, "$.data[1].previewImage"));

			// The preview URL returns the uploaded bytes unchanged, and so does the download of
			// the text file.
			assertArrayEquals(png, mvc.perform(get(preview).cookie(token)).andExpect(status().isOk())
					.andReturn().getResponse().getContentAsByteArray());
			assertArrayEquals(txt, mvc.perform(get("/acl/fs/attach/download/" + txtId).cookie(token))
					.andReturn().getResponse().getContentAsByteArray());

			// Deleting must remove both the row and the file at the stored fileUrl.
			String file = attachListMapper.selectById(txtId).getFileUrl();
			assertTrue(new File(file).isFile());
			mvc.perform(get("/acl/fs/attach/del/" + txtId).cookie(token)).andExpect(jsonPath("$.code").value("0"));
			assertNull(attachListMapper.selectById(txtId));
			assertFalse(new File(file).exists());
			// The png is deleted through the controller too; the finally block still removes the
			// attach id directory in case a step failed.
			mvc.perform(get("/acl/fs/attach/del/" + pngId).cookie(token));
		} finally {
			FileSystemUtils.deleteRecursively(Paths.get(config.getAttachPath(), attachId));
		}
	}

	@Test
	public void imgOfAMissingFileOrOneOutsideTheAttachmentsIs404() throws Exception {
		// Both a missing file under the attachments path and an existing temp file outside it give
		// 404.
		mvc.perform(get("/acl/fs/attach/img?file=/tmp/turbo/attaches/none/none.png").cookie(signIn()))
				.andExpect(status().isNotFound());
		File outside = File.createTempFile("outside", ".png");
		try {
			mvc.perform(get("/acl/fs/attach/img?file=" + outside).cookie(signIn())).andExpect(status().isNotFound());
		} finally {
			outside.delete();
		}
	}

	@Test
	public void exportPageShowsTheFileReadsProgressAndDownloads() throws Exception {
		Cookie token = signIn();
		String id = "test" + System.nanoTime();
		// The xlsx is created inside the export directory from ExportUtil.getPath, so the download
		// accepts it. The second temp file lies in the system temp directory, and the download
		// must refuse it.
		File dir = new File(ExportUtil.getPath(config, wac.getServletContext()));
		dir.mkdirs();
		File xlsx = File.createTempFile("export", ".xlsx", dir);
		File outside = File.createTempFile("export", ".xlsx");
		try {
			ExcelUtil.write(new FileOutputStream(xlsx), new WriteExcelParams(), DataUtil.createTestListJavaMode(), "导出",
					new WriteModel());
			assertTrue(xlsx.length() > 0);
			// setProgress returns 50 for these arguments, and the progress endpoint later reads
			// back the same value.
			assertEquals(50, ExportUtil.setProgress(redis, id, 1, 4));

			// The index page forwards to the export JSP with an ExportDTO built from the
			// parameters; records 250000 arrives as a long.
			MvcResult page = mvc.perform(get("/acl/fs/export/index/" + id).cookie(token).param("file_url", xlsx.getPath())
					.param("file_name", "导出.xlsx").param("syn", "0").param("records", "250000"))
					.andExpect(forwardedUrl("/WEB-INF/views/turbo/fs/export/index.jsp")).andReturn();
			ExportDTO dto = (ExportDTO) page.getRequest().getAttribute("exportDTO");
			assertEquals(250000L, dto.getRecords());
			assertEquals(xlsx.getPath(), dto.getFileUrl());

			mvc.perform(get("/acl/fs/export/progress/" + id).cookie(token)).andExpect(jsonPath("$.data").value(50));
			assertArrayEquals(Files.readAllBytes(xlsx.toPath()), mvc.perform(get("/acl/fs/export/download").cookie(token)
					.param("file_url", xlsx.getPath()).param("file_name", "导出.xlsx"))
					.andReturn().getResponse().getContentAsByteArray());
			mvc.perform(get("/acl/fs/export/download").cookie(token).param("file_url", outside.getPath())
					.param("file_name", "导出.xlsx")).andExpect(status().isNotFound());
		} finally {
			redis.del("export." + id);
			xlsx.delete();
			outside.delete();
		}
	}

	@Test
	public void progressOfAnUnknownExportIsZero() throws Exception {
		// An export id never set gives code 0 and progress 0, not an error.
		mvc.perform(get("/acl/fs/export/progress/none" + System.nanoTime()).cookie(signIn()))
				.andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").value(0));
	}

	@Test
	public void exportSplitsIntoBatchesAboveOneHundredThousandRows() {
		assertFalse(ExportUtil.isBatch(100000));
		assertTrue(ExportUtil.isBatch(100001));
		assertEquals(1, ExportUtil.batch(100000));
		assertEquals(3, ExportUtil.batch(250000));
		String id = "batch" + System.nanoTime();
		// The progress is written under export.<id>, so that key is deleted right after.
		assertEquals(100, ExportUtil.setProgress(redis, id, 2, 3));
		redis.del("export." + id);
	}
}

/*
 * Drives the running application through MockMvc and injected services to check five features: the
 * wallpaper URL taken from an image archive, city and district lookups in the seed data, file
 * serving and download with files outside the configured folders answered 404, the menu tree for a
 * user's roles, and TransactionApi init with the log rows it writes. AppTestBase supplies mvc and
 * wac. Tests that create files, servers or rows remove them in finally blocks so later runs start
 * clean, and the API test tags its rows with a unique name for this.
 */
package com.renvolio.turbo.api;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.bm.common.crawler.stub.BingArchiveStub;
import com.jayway.jsonpath.JsonPath;
import com.renvolio.turbo.api.entity.TransactionApi;
import com.renvolio.turbo.api.entity.TransactionApiLog;
import com.renvolio.turbo.api.mapper.TransactionApiLogMapper;
import com.renvolio.turbo.api.service.ITransactionApiService;
import com.renvolio.turbo.api.tapi.ITApiExecutor;
import com.renvolio.turbo.fs.FSConfig;
import com.renvolio.turbo.fs.util.ExportUtil;
import com.renvolio.turbo.web.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileSystemUtils;

/** J14 to J18: wallpaper, districts, file API, the security menu URL and the remote API service. */
public class ApiJobsTest extends AppTestBase {

	/**
	 * Saves, disables and inits TransactionApi rows, and removes them in cleanup.
	 */
	@Autowired
	ITransactionApiService apiService;
	/**
	 * Reads back the log rows that init writes, filtered by api_name.
	 */
	@Autowired
	TransactionApiLogMapper logMapper;
	/**
	 * Gives the attach path and the settings ExportUtil.getPath uses to find the data folder.
	 */
	@Autowired
	FSConfig config;

	/** The ITApiExecutor a TransactionApi row names: the caller's own class. */
	public static class Executor implements ITApiExecutor {
		/**
		 * The test never holds the instance that the service runs, so init writes into a static
		 * field the test can read afterwards.
		 */
		static String domain;

		@Override
		public void init(String domain) {
			Executor.domain = domain;
		}
	}

	@Test
	public void wallpaperUrlComesFromTheArchive() throws Exception {
		// A temp folder holding one three-byte day.jpg becomes the archive's only image.
		Path dir = Files.createTempDirectory("wallpapers");
		Files.write(dir.resolve("day.jpg"), new byte[] { 1, 2, 3 });
		HttpServer archive = null;
		try {
			try {
				// Serves the temp folder on port 8090; if the port is taken, archive stays null
				// and the test relies on whatever already answers there.
				archive = BingArchiveStub.start(8090, dir.toFile());
			} catch (BindException e) {
				// the stand-in scripts/start.sh runs answers from its own folder
			}
			// The endpoint must report code 0 and put the image URL in data.
			String body = mvc.perform(get("/beautify/hpimg")).andExpect(jsonPath("$.code").value("0"))
					.andReturn().getResponse().getContentAsString();
			String url = JsonPath.read(body, "$.data");
			// The prefix check holds whichever server answers; the exact day.jpg name is checked
			// only when this test started the server itself.
			assertTrue(url, url.startsWith("http://127.0.0.1:8090/images/"));
			if (archive != null) {
				assertEquals("http://127.0.0.1:8090/images/day.jpg", url);
			}
			// The returned URL must be fetchable, not just well formed.
			assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// Output is captured in UTF-8 with autoflush, so everything the crawler's main prints
			// reaches the buffer before it is read.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			try {
				com.bm.common.crawler.Test.main(new String[0]);
			} finally {
				// Restored in finally, so later tests print to the console again even if main
				// throws.
				System.setOut(out);
			}
			// The crawler's main must print the same URL the endpoint returned; trim drops the
			// trailing line break.
			assertEquals(url, printed.toString("UTF-8").trim());
		} finally {
			if (archive != null) {
				// A delay of 0 stops the server at once, freeing port 8090 for the next run.
				archive.stop(0);
			}
			FileSystemUtils.deleteRecursively(dir);
		}
	}

	@Test
	public void citiesAndDistrictsOfTheSeed() throws Exception {
		// The reply is a JSON object from code to name, and 330000 has exactly two cities in the
		// seed.
		mvc.perform(get("/turbo/api/v1/district/cities/330000")).andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$['330100']").value("杭州市")).andExpect(jsonPath("$['330200']").value("宁波市"));
		mvc.perform(get("/turbo/api/v1/district/districts/330200")).andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$['330203']").value("海曙区")).andExpect(jsonPath("$['330212']").value("鄞州区"));
		// A code with no children gives an empty object rather than an error.
		mvc.perform(get("/turbo/api/v1/district/districts/330102")).andExpect(content().string("{}"));
	}

	@Test
	public void fileApiServesAndDownloadsFiles() throws Exception {
		File dataDir = new File(ExportUtil.getPath(config, wac.getServletContext()));
		// Both folders are created first, because File.createTempFile throws when its directory
		// does not exist.
		new File(config.getAttachPath()).mkdirs();
		dataDir.mkdirs();
		File file = File.createTempFile("api", ".png", new File(config.getAttachPath()));
		File data = File.createTempFile("api", ".png", dataDir);
		// Goes to the default temp folder, outside both the attach and the data folder.
		File outside = File.createTempFile("api", ".png");
		try {
			byte[] bytes = { 9, 8, 7, 6 };
			Files.write(file.toPath(), bytes);
			Files.write(data.toPath(), bytes);
			// The img endpoint takes the file's full path and returns its raw bytes unchanged.
			assertArrayEquals(bytes, mvc.perform(get("/turbo/api/v1/api/img?file=" + file)).andExpect(status().isOk())
					.andReturn().getResponse().getContentAsByteArray());
			// A path that does not exist gives 404.
			mvc.perform(get("/turbo/api/v1/api/img?file=" + file + ".gone")).andExpect(status().isNotFound());
			// download reads file_path but names the attachment after file_name, so the header
			// shows a.png and not the temp file's name.
			assertArrayEquals(bytes, mvc.perform(get("/turbo/api/v1/api/download").param("file_path", data.toString())
					.param("file_name", "a.png")).andExpect(header().string("Content-Disposition", "attachment;fileName=a.png"))
					.andReturn().getResponse().getContentAsByteArray());
			// The file exists, yet both endpoints answer 404 because it lies outside the allowed
			// folders.
			mvc.perform(get("/turbo/api/v1/api/img?file=" + outside)).andExpect(status().isNotFound());
			mvc.perform(get("/turbo/api/v1/api/download").param("file_path", outside.toString()).param("file_name", "a.png"))
					.andExpect(status().isNotFound());
		} finally {
			// Deletes the three temp files even when an assertion fails.
			file.delete();
			data.delete();
			outside.delete();
		}
	}

	@Test
	public void securityMenuUrlGivesTheTreeOfTheUsersRoles() throws Exception {
		// User 1's roles yield a single um root whose children come in a fixed order, announce
		// before group, with create as the first grandchild; the index-based checks depend on that
		// order.
		mvc.perform(get("/turbo/api/v1/security/menu?appId=turbo&uid=1&module=um"))
				.andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data.length()").value(1))
				.andExpect(jsonPath("$.data[0].menuId").value("um_root"))
				.andExpect(jsonPath("$.data[0].children.length()").value(2))
				.andExpect(jsonPath("$.data[0].children[0].menuId").value("um_announce"))
				.andExpect(jsonPath("$.data[0].children[1].menuId").value("um_group"))
				.andExpect(jsonPath("$.data[0].children[0].children[0].menuId").value("um_announce_create"));
	}

	@Test
	public void remoteApiInitRunsTheExecutorAndLogsSuccessOrError() throws Exception {
		// nanoTime makes the name unique, so the log query and the cleanup touch only this run's
		// rows.
		String name = "api-" + System.nanoTime();
		TransactionApi ok = api(name, Executor.class.getName());
		// Names a class that cannot be loaded, to drive the error path.
		TransactionApi missing = api(name, "com.renvolio.turbo.api.NoSuchExecutor");
		try {
			// The list order matters: enabled first, then disabled.
			assertEquals(Arrays.asList("启用", "停用"), apiService.getStatuses());
			apiService.setStatus(ok.getKeyId().toString(), "停用");
			// Reading the row back shows that setStatus was written to the table, not just to the
			// object.
			assertEquals("停用", apiService.getById(ok.getKeyId()).getStatus());

			// The row was disabled just before, and init still runs the executor, as the next
			// assertion shows.
			apiService.init(ok.getKeyId().toString(), "demo");
			assertEquals("demo", Executor.domain);
			// The missing class must not throw out of init; it is expected only to add an error
			// log row.
			apiService.init(missing.getKeyId().toString(), "demo");
			// Ascending key_id lists the log rows in write order, so the success entry comes
			// first.
			List<TransactionApiLog> logs = logMapper.selectList(new QueryWrapper<TransactionApiLog>().eq("api_name", name).orderByAsc("key_id"));
			assertEquals(2, logs.size());
			assertEquals("信息", logs.get(0).getLevel());
			assertEquals("初始化成功", logs.get(0).getContent());
			assertEquals("demo", logs.get(0).getDomain());
			assertEquals("错误", logs.get(1).getLevel());
			// The error text must name the class that failed to load.
			assertThat(logs.get(1).getContent(), containsString("NoSuchExecutor"));
		} finally {
			// Rows are found by the unique name, so cleanup also works when an assertion failed
			// halfway.
			apiService.remove(new QueryWrapper<TransactionApi>().eq("api_name", name));
			logMapper.delete(new QueryWrapper<TransactionApiLog>().eq("api_name", name));
		}
	}

	/**
	 * Saves an enabled TransactionApi row; callers read getKeyId() right after, so they rely on
	 * save filling in the key.
	 */
	private TransactionApi api(String name, String clazz) {
		TransactionApi api = new TransactionApi();
		api.setApiName(name);
		api.setApiClass(clazz);
		api.setStatus("启用");
		apiService.save(api);
		return api;
	}
}

package com.bm.common.crawler;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renvolio.turbo.core.conf.ConfigService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks Bing's image archive (address: bing.archive.url of turbo.properties) for today's wallpaper.
 */
public class BingWallGetter {

	private static final String ARCHIVE_PATH = "/HPImageArchive.aspx?format=js&idx=0&n=1";

	/**
	 * The full address of today's image: the archive's host followed by the url of its first image.
	 */
	public String getUrl() throws Exception {
		String base = ConfigService.getConfig("bing").getProperty("bing.archive.url", "http://127.0.0.1:8090");
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(base + ARCHIVE_PATH).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try (InputStream in = conn.getInputStream()) {
			JsonNode images = new ObjectMapper().readTree(in).path("images");
			if (images.size() == 0 || images.get(0).path("url").asText().isEmpty()) {
				throw new Exception("图片库没有返回图片");
			}
			return base + images.get(0).path("url").asText();
		} finally {
			conn.disconnect();
		}
	}
}

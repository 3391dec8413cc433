/*
 * Stand-in for Bing's image archive (HPImageArchive.aspx), which BingWallGetter asks for the
 * wallpaper of the day. It serves the images of a folder it is given: day d of the calendar
 * shows image number d modulo the count of images in the folder (sorted by name).
 * Run: java com.bm.common.crawler.stub.BingArchiveStub <port> <folder>
 */
package com.bm.common.crawler.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BingArchiveStub {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	private final File folder;

	public BingArchiveStub(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: BingArchiveStub <port> <image folder>");
			System.exit(1);
		}
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Bing archive stand-in on port " + args[0] + ", images from " + args[1]);
	}

	public static HttpServer start(int port, File folder) throws IOException {
		BingArchiveStub stub = new BingArchiveStub(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/HPImageArchive.aspx", stub::archive);
		server.createContext("/images/", stub::image);
		server.start();
		return server;
	}

	/**
	 * idx days back from today, n images (Bing's parameters); the answer is {"images":[{url,...}]}.
	 */
	private void archive(HttpExchange exchange) throws IOException {
		Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
		int idx = Integer.parseInt(params.getOrDefault("idx", "0"));
		// Unlike Bing, format and mkt are ignored, so the answer is always JSON for any market,
		// and n has no cap of eight.
		int n = Integer.parseInt(params.getOrDefault("n", "1"));
		File[] files = images();
		ObjectMapper mapper = new ObjectMapper();
		ObjectNode root = mapper.createObjectNode();
		ArrayNode list = root.putArray("images");
		for (int i = 0; i < n && files.length > 0; i++) {
			LocalDate day = LocalDate.now().minusDays(idx + i);
			File file = files[Math.floorMod(day.toEpochDay(), files.length)];
			ObjectNode image = list.addObject();
			image.put("startdate", day.format(DAY));
			image.put("enddate", day.plusDays(1).format(DAY));
			// Bing's url points into its own host and its title is a caption; here the url is this
			// server's /images/ path and the title the file name, with no further fields.
			image.put("url", "/images/" + file.getName());
			image.put("title", file.getName());
		}
		send(exchange, 200, "application/json; charset=utf-8", mapper.writeValueAsBytes(root));
	}

	private void image(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/images/".length());
		for (File file : images()) {
			if (file.getName().equals(name)) {
				String type = Files.probeContentType(file.toPath());
				send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
				return;
			}
		}
		send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private File[] images() {
		File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp)"));
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

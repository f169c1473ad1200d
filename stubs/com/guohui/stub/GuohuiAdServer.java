/*
 * Stand-in for the Guohui ad server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers ad requests with ads made from the app and place ids it is given, serves their
 * images, landing pages and app files, and records every request (the tracking hits among them).
 *   /ad?appid=A&placeid=P  one ad, or an empty ad_list when either id is empty; a place id that
 *                          starts with "apk" gets a download ad (interaction_type 2), others a page
 *   /image?w=W&h=H&c=RRGGBB  a solid PNG of that size and colour
 *   /page?t=T  a page titled T;  /app.apk  an app file;  /track?...  a tracking hit
 */
package com.guohui.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class GuohuiAdServer {
	private final HttpServer server;
	private final String base;
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public GuohuiAdServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	/** the requests served so far, as path?query */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(path + (query == null ? "" : "?" + query));
		Map<String, String> q = parse(query);
		switch (path) {
		case "/ad":
			reply(exchange, "application/json", ad(q.getOrDefault("appid", ""), q.getOrDefault("placeid", "")));
			break;
		case "/image":
			reply(exchange, "image/png", image(q));
			break;
		case "/page":
			String title = q.getOrDefault("t", "");
			reply(exchange, "text/html", ("<html><head><title>" + title + "</title></head><body><h1>" + title
					+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			break;
		case "/app.apk":
			reply(exchange, "application/vnd.android.package-archive", new byte[1024]);
			break;
		default:
			reply(exchange, "text/plain", new byte[0]);
		}
	}

	private byte[] ad(String appId, String placeId) {
		if (appId.isEmpty() || placeId.isEmpty()) {
			return "{\"ad_list\":[]}".getBytes(StandardCharsets.UTF_8);
		}
		boolean download = placeId.startsWith("apk");
		String title = "Ad " + placeId;
		String color = String.format("%06x", (appId + placeId).hashCode() & 0x7f7f7f);
		String id = "&appid=" + appId + "&placeid=" + placeId;
		String json = "{\"ad_list\":[{\"title\":\"" + title + "\",\"image_url\":\"" + base + "/image?w=640&h=100&c=" + color
				+ "\",\"click_url\":\"" + base + (download ? "/app.apk" : "/page?t=" + placeId) + "\",\"interaction_type\":"
				+ (download ? 2 : 1) + ",\"track\":{\"imp\":[\"" + base + "/track?e=imp" + id + "\"],\"clk\":[\"" + base
				+ "/track?e=clk" + id + "\"]}}]}";
		return json.getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] image(Map<String, String> q) throws IOException {
		BufferedImage image = new BufferedImage(Integer.parseInt(q.getOrDefault("w", "64")),
				Integer.parseInt(q.getOrDefault("h", "64")), BufferedImage.TYPE_INT_RGB);
		int rgb = Integer.parseInt(q.getOrDefault("c", "3366cc"), 16);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> values = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

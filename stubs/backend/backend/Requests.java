package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a request of the app into a map, for the stand-in server: a JSON body (a request model's
 * toString), url-encoded form fields (not under an application/json header), or multipart
 * (HttpRequest: the JSON in part "data", files in "file" parts, listed under "_files").
 */
final class Requests {

	private Requests() {
	}

	static Map<String, Object> parse(HttpExchange ex, Gson gson) throws IOException {
		Map<String, Object> m = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), m);
		byte[] body = ex.getRequestBody().readAllBytes();
		String boundary = null;
		boolean json = false;
		for (String type : ex.getRequestHeaders().getOrDefault("Content-Type", List.of())) {
			if (type.contains("multipart/form-data") && type.contains("boundary="))
				boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
			json |= type.contains("application/json");
		}
		if (boundary != null) multipart(body, boundary, m, gson);
		else text(new String(body, StandardCharsets.UTF_8).trim(), m, gson, json);
		return m;
	}

	/** A JSON object, else form fields (a server reads none from a body sent as JSON). */
	private static void text(String s, Map<String, Object> m, Gson gson, boolean sentAsJson) {
		if (s.startsWith("{")) {
			try {
				Map<?, ?> json = gson.fromJson(s, Map.class);
				if (json != null) json.forEach((k, v) -> m.put(String.valueOf(k), v));
				return;
			} catch (JsonParseException e) {
				// not JSON after all: read it as a form (unless it was sent as JSON)
			}
		}
		if (!sentAsJson) form(s, m);
	}

	private static void form(String s, Map<String, Object> m) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Map<String, Object> m, Gson gson) {
		// ISO-8859-1 keeps one char per byte, so file sizes stay exact; text parts are re-read as UTF-8.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		List<Map<String, Object>> files = new ArrayList<>();
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			String name = attr(head, "name");
			String filename = attr(head, "filename");
			if (filename != null) {
				Map<String, Object> f = new LinkedHashMap<>();
				f.put("name", name);
				f.put("filename", URLDecoder.decode(filename, StandardCharsets.UTF_8));
				f.put("size", content.length());
				files.add(f);
			} else if (name != null) {
				String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				if ("data".equals(name)) text(value.trim(), m, gson, false);
				else m.put(name, value);
			}
		}
		if (!files.isEmpty()) m.put("_files", files);
	}

	/** name="..." in a part's Content-Disposition. */
	private static String attr(String head, String key) {
		java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return mt.find() ? mt.group(1) : null;
	}
}

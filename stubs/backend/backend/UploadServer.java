package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the usage-statistics SDK's batch server (System property njb.stat.url, set on first
 * use). That SDK posts a gzip-compressed, Base64-encoded form ending in "&v=1.0", which the main
 * stand-in's body parser cannot read, so it has this server of its own. Each upload is kept as its
 * form fields plus "_answer": the errorcode answered, "00", or "01" while refusing. It also stands in
 * for the monitoring SDK's server (System property njb.apm.url): under .../appReportRest/ it keeps
 * the raw protobuf body by path and answers an empty UploadConfig (code 0).
 */
public final class UploadServer {
	private static UploadServer shared;

	private final HttpServer server;
	private final List<Map<String, String>> batches = new ArrayList<>();
	private volatile boolean refusing;
	private final List<Map.Entry<String, byte[]>> apm = new ArrayList<>();

	private UploadServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::exchange);
		Thread starter = new Thread(server::start);
		starter.setDaemon(true);
		starter.start();
	}

	/** The one upload server of this JVM. */
	public static synchronized UploadServer shared() {
		if (shared == null) {
			try {
				shared = new UploadServer();
			} catch (IOException e) {
				throw new IllegalStateException("upload server did not start", e);
			}
			System.setProperty("njb.apm.url", "http://127.0.0.1:" + shared.server.getAddress().getPort() + "/apm/");
			System.setProperty("njb.stat.url", "http://127.0.0.1:" + shared.server.getAddress().getPort() + "/statisGether/androidGzipGether.html");
		}
		return shared;
	}

	/** The batches received, each as its form fields (method, applicationID, events...) and _answer. */
	public synchronized List<Map<String, String>> batches() {
		return new ArrayList<>(batches);
	}

	/** While true, uploads are answered with a refusal. */
	public void refuse(boolean refusing) {
		this.refusing = refusing;
	}

	/** The monitoring SDK's uploads: path (e.g. /apm/pb/appReportRest/getSession) and raw protobuf body. */
	public synchronized List<Map.Entry<String, byte[]>> apmUploads() {
		return new ArrayList<>(apm);
	}

	synchronized void clear() {
		apm.clear();
		batches.clear();
		refusing = false;
	}

	private void exchange(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		if (ex.getRequestURI().getPath().contains("/appReportRest/")) {
			synchronized (this) {
				apm.add(Map.entry(ex.getRequestURI().getPath(), body));
			}
			ex.sendResponseHeaders(200, -1);
			ex.close();
			return;
		}
		if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b)
			body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
		String text = new String(body, StandardCharsets.UTF_8);
		if (text.endsWith("&v=1.0")) text = text.substring(0, text.length() - 6);
		Map<String, String> form = new LinkedHashMap<>();
		for (String pair : new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) form.put(pair.substring(0, i), pair.substring(i + 1));
		}
		String code = refusing ? "01" : "00";
		form.put("_answer", code);
		synchronized (this) {
			batches.add(form);
		}
		byte[] answer = ("{\"errorcode\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, answer.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(answer);
		}
	}
}

package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the presence socket server at Config.initaddress:initport (System properties
 * njb.socket.address / njb.socket.port, set on first use). Each line the app sends,
 * {@code <acp ...><header/><body type="T">C</body></acp>}, is kept as "T" or "T C" (C without its tags).
 */
public final class PresenceServer {
	private static PresenceServer shared;
	private static final Pattern BODY = Pattern.compile("<body type=\"([^\"]*)\">(.*)</body>");

	private final ServerSocket server;
	private final List<String> received = new ArrayList<>();

	private PresenceServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::accept, "presence");
		t.setDaemon(true);
		t.start();
	}

	/** The one presence server of this JVM. */
	public static synchronized PresenceServer shared() {
		if (shared == null) {
			try {
				shared = new PresenceServer();
			} catch (IOException e) {
				throw new IllegalStateException("presence server did not start", e);
			}
			System.setProperty("njb.socket.address", "127.0.0.1");
			System.setProperty("njb.socket.port", String.valueOf(shared.server.getLocalPort()));
		}
		return shared;
	}

	/** What the app sent, in order: "heartBeat", "state stateIdle", "signOut"... */
	public synchronized List<String> received() {
		return new ArrayList<>(received);
	}

	synchronized void clear() {
		received.clear();
	}

	private void accept() {
		while (true) {
			try {
				Socket s = server.accept();
				Thread t = new Thread(() -> read(s), "presence-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void read(Socket s) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				Matcher m = BODY.matcher(line);
				if (!m.find()) continue;
				String content = m.group(2).replaceAll("<[^>]*>", "");
				synchronized (this) {
					received.add(content.isEmpty() ? m.group(1) : m.group(1) + " " + content);
				}
			}
		} catch (IOException e) {
			// connection closed
		}
	}
}

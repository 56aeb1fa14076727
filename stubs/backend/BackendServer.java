// Stand-in for the app maker's backend at http://www.backend-server.example, which is not reachable;
// it serves the update check, device info and GCM registration pages on the JDK's HttpServer.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
	private static final String PAGES = "/App/panel/pages/";

	public final List<String> deviceInfos = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());

	private final int port;
	private final int newestVersionCode;
	private HttpServer server;
	private ExecutorService executor;

	public BackendServer(int port, int newestVersionCode) {
		this.port = port;
		this.newestVersionCode = newestVersionCode;
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		executor = Executors.newFixedThreadPool(4);
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(method) && (PAGES + "update/check.php").equals(path)) {
				Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
				respond(exchange, 200, newestVersionCode > parseVersion(query.get("version")) ? "1" : "0");
			} else if ("POST".equals(method) && (PAGES + "device/info.php").equals(path)) {
				Map<String, String> form = parseForm(readBody(exchange));
				String info = form.get("info");
				if (info != null) {
					deviceInfos.add(info);
				}
				respond(exchange, 200, "ok");
			} else if ("POST".equals(method) && (PAGES + "gcm/register.php").equals(path)) {
				Map<String, String> form = parseForm(readBody(exchange));
				String id = form.get("registration_id");
				if (id != null) {
					registrations.add(id);
				}
				respond(exchange, 200, "ok");
			} else {
				respond(exchange, 404, "not found");
			}
		} finally {
			exchange.close();
		}
	}

	private static int parseVersion(String version) {
		if (version == null) {
			return Integer.MAX_VALUE;
		}
		try {
			return Integer.parseInt(version.trim());
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	private static String readBody(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static Map<String, String> parseForm(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return fields;
		}
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				fields.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			} catch (IllegalArgumentException e) {
				// skip a malformed pair
			}
		}
		return fields;
	}

	private static void respond(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		int newest = args.length > 0 ? Integer.parseInt(args[0]) : 1;
		BackendServer backend = new BackendServer(80, newest);
		backend.start();
		System.out.println("Backend serving on http://127.0.0.1:80" + PAGES + " (newest version " + newest + ")");
		Thread.currentThread().join();
	}
}

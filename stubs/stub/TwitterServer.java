/*
 * Serves on a free loopback port chosen at construction; configureTwitter4j sends twitter4j's
 * endpoints here, and statuses collects the posted text.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Twitter's server, on 127.0.0.1, for the calls that twitter4j makes: the OAuth
 * request token, authorize and authenticate (answered as by a user who authorizes: a redirect to
 * the callback with a verifier), the access token (refused unless the verifier matches the one
 * issued for that request token) and the status update (refused without an issued access token).
 * It issues its own tokens and keeps the statuses it received.
 */
public class TwitterServer implements HttpHandler {

	public final List<String> statuses = new CopyOnWriteArrayList<String>();
	private final HttpServer server;
	/** request token: its callback and verifier */
	private final Map<String, String[]> requests = new ConcurrentHashMap<String, String[]>();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();

	public TwitterServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Points twitter4j at this server through its system properties. */
	public void configureTwitter4j() {
		System.setProperty("twitter4j.oauth.requestTokenURL", url() + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", url() + "oauth/authorize");
		System.setProperty("twitter4j.oauth.authenticationURL", url() + "oauth/authenticate");
		System.setProperty("twitter4j.oauth.accessTokenURL", url() + "oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", url() + "1.1/");
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = params(exchange);
		String body = "", location = null;
		int code = 200;
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/oauth/request_token")) {
			String token = UUID.randomUUID().toString();
			requests.put(token, new String[] { p.get("oauth_callback"), UUID.randomUUID().toString() });
			body = "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true";
		} else if (path.equals("/oauth/authorize") || path.equals("/oauth/authenticate")) {
			String[] request = requests.get(String.valueOf(p.get("oauth_token")));
			if (request == null) {
				code = 404;
			} else {
				code = 302;
				location = request[0] + "?oauth_token=" + p.get("oauth_token") + "&oauth_verifier=" + request[1];
			}
		} else if (path.equals("/oauth/access_token")) {
			String[] request = requests.remove(String.valueOf(p.get("oauth_token")));
			// Only the token and verifier are checked; OAuth signatures and consumer keys are
			// never verified, whereas Twitter rejects badly signed requests.
			if (request == null || !request[1].equals(p.get("oauth_verifier"))) {
				code = 401;
			} else {
				String token = UUID.randomUUID().toString();
				accessTokens.add(token);
				body = "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&user_id=1&screen_name=player";
			}
		} else if (path.equals("/1.1/statuses/update.json")) {
			if (!accessTokens.contains(String.valueOf(p.get("oauth_token")))) {
				code = 401;
			} else {
				// Duplicate or over-long statuses are accepted, unlike Twitter, and the reply
				// carries only an id rather than a full tweet object.
				statuses.add(p.get("status"));
				body = "{\"id\":" + statuses.size() + "}";
			}
		} else {
			code = 404;
		}
		if (location != null)
			exchange.getResponseHeaders().add("Location", location);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The query, the form body and the OAuth parameters of the Authorization header, decoded. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pairs : new String[] { query == null ? "" : query, form })
			for (String pair : pairs.split("&"))
				put(p, pair.split("=", 2));
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("OAuth "))
			for (String pair : auth.substring(6).split(","))
				put(p, pair.trim().replace("\"", "").split("=", 2));
		return p;
	}

	private static void put(Map<String, String> p, String[] pair) {
		if (pair.length == 2)
			p.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
	}
}

// Stand-in for the app's backend (game server and guest sign-in): answers from JSON data files.
package stubs.backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small HTTP server on 127.0.0.1 that answers each request path from the file
 * {@code <data folder><path>.json}: the file holds the payload, which goes out in the envelope that
 * QiWuService unwraps ({@code {"retcode":0,"message":...,"payload":...}}). A file
 * {@code <path>.error.json} is sent as it is instead: an error envelope. In the payload,
 * {@code {{base}}} stands for the server's address, {@code {{user}}} for the signed-in user and
 * {@code {{name}}} for the query parameter of that name. Files under {@code <data folder>/files/}
 * are served as they are.
 * <p>
 * POST /api/v2/guest/token signs in a new guest: the envelope carries a new access token and the
 * payload the user it stands for. A request whose Authorization header holds a Bearer token that
 * this server did not issue gets the error envelope with retcode {@link #RETCODE_TOKEN_INVALID};
 * a request without one is answered as a guest's. The data folder is the system property {@link #PROPERTY_DATA}
 * (default stubs/backend/data).
 */
public class BackendStandIn {
    public static final String PROPERTY_DATA = "backend.data";
    public static final String DEFAULT_DATA = "stubs/backend/data";
    public static final int RETCODE_TOKEN_INVALID = 401;

    private final Path dataDir;
    private final AtomicInteger guests = new AtomicInteger();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private static final Map<String, String> lastBodies = new ConcurrentHashMap<>();
    private static final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    private HttpServer server;
    private String baseUrl;

    private BackendStandIn(Path dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts a server on a free port of 127.0.0.1 with the data folder of the system property
     * backend.data; returns its base URL, e.g. http://127.0.0.1:41234.
     */
    public static String start() throws IOException {
        return start(System.getProperty(PROPERTY_DATA, DEFAULT_DATA));
    }

    public static String start(String dataDir) throws IOException {
        BackendStandIn standIn = new BackendStandIn(Paths.get(dataDir).toAbsolutePath());
        standIn.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        standIn.server.createContext("/", standIn::handle);
        standIn.server.start();
        standIn.baseUrl = "http://127.0.0.1:" + standIn.server.getAddress().getPort();
        return standIn.baseUrl;
    }

    /**
     * Points the app at the server: the API host (QiWuService.getPrefix) and the config centre
     * (AppConfig.configUrl, read when AppConfig is first used).
     */
    public static void pointAppAt(String baseUrl) {
        System.setProperty("renberia.api.url", baseUrl);
        System.setProperty("renberia.config.url", baseUrl);
    }

    /** The body of the latest request to path (what the app sent, e.g. a saved team), or null. */
    public static String lastBody(String path) {
        return lastBodies.get(path);
    }

    /** A header of the latest request to path (e.g. what the app's request hook added), or null. */
    public static String lastHeader(String path, String name) {
        Headers headers = lastHeaders.get(path);
        return headers == null ? null : headers.getFirst(name);
    }

    /** Runs the server until the process ends, for a look with curl. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? args[0] : System.getProperty(PROPERTY_DATA, DEFAULT_DATA)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            lastBodies.put(path, new String(body, StandardCharsets.UTF_8));
            lastHeaders.put(path, exchange.getRequestHeaders());
            if (path.startsWith("/files/")) {
                Path file = dataDir.resolve(path.substring(1)).normalize();
                if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
                    send(exchange, 200, "text/plain; charset=utf-8", Files.readAllBytes(file));
                } else {
                    sendJson(exchange, 404, envelope(404, "no file " + path, null, null));
                }
                return;
            }
            boolean oneKey = path.equals("/api/v2/sdk/user/onekey/login");
            if (path.equals("/api/v2/guest/token") || oneKey) {
                String user = (oneKey ? "user-" : "guest-") + guests.incrementAndGet();
                String token = UUID.randomUUID().toString();
                users.put(token, user);
                String tokens = "\"tokenType\":\"Bearer\",\"accessToken\":\"" + token
                        + "\",\"refreshToken\":\"" + UUID.randomUUID() + "\"";
                sendJson(exchange, 200, envelope(0, "success", "{\"infoId\":\"" + user + "\",\"nickName\":\"" + (oneKey ? "用户" : "游客") + "\"}", tokens));
                return;
            }
            String user = null;
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                user = users.get(authorization.substring("Bearer ".length()));
                if (user == null) {
                    sendJson(exchange, 200, envelope(RETCODE_TOKEN_INVALID, "token invalid", null, null));
                    return;
                }
            }
            Path error = dataDir.resolve(path.substring(1) + ".error.json").normalize();
            Path payload = dataDir.resolve(path.substring(1) + ".json").normalize();
            if (!payload.startsWith(dataDir) || !error.startsWith(dataDir)) {
                sendJson(exchange, 404, envelope(404, "no data for " + path, null, null));
            } else if (Files.isRegularFile(error)) {
                sendJson(exchange, 200, fill(Files.readString(error), exchange, user));
            } else if (Files.isRegularFile(payload)) {
                sendJson(exchange, 200, envelope(0, "success", fill(Files.readString(payload).trim(), exchange, user), null));
            } else {
                sendJson(exchange, 404, envelope(404, "no data for " + path, null, null));
            }
        } catch (RuntimeException | IOException e) {
            sendJson(exchange, 500, envelope(500, String.valueOf(e), null, null));
        }
    }

    private String fill(String text, HttpExchange exchange, String user) {
        String result = text.replace("{{base}}", baseUrl).replace("{{user}}", user == null ? "" : escape(user));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    String name = URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8);
                    String value = URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8);
                    result = result.replace("{{" + name + "}}", escape(value));
                }
            }
        }
        return result;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String envelope(int retcode, String message, String payload, String extra) {
        return "{\"timestamp\":" + System.currentTimeMillis() + ",\"retcode\":" + retcode
                + ",\"message\":\"" + escape(message) + "\",\"encrypt\":0"
                + (payload == null ? "" : ",\"payload\":" + payload)
                + (extra == null ? "" : "," + extra) + "}";
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A small working replacement for the app's server, which can't be had: it answers each endpoint
 * that the app calls from the data files in stubs/server/data and from what was posted to it (kept
 * in memory while it runs). Every answer is {"code": 200, "message": ..., "data": ...}; a refused
 * request gets another code and the reason as its message.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=replacement.ReplacementServer
 * (port 8866, or the first argument).
 */
public class ReplacementServer {

    /** What an endpoint does with the request's parameters: returns the data, or throws Refusal. */
    public interface Endpoint {
        Object answer(Map<String, String> params) throws Refusal;
    }

    /** A request that the server refuses, with the code and the message that it answers. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }

        public Refusal(String message) {
            this(500, message);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private final Set<String> raw = new HashSet<>();
    private HttpServer http;

    public ReplacementServer(Store store) {
        this.store = store;
        GbEndpoints.register(this);
        OldEndpoints.register(this);
    }

    /** Registers an endpoint under its path (without the leading slash) and its success message. */
    public void on(String path, String message, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        messages.put(path, message);
    }

    /** Registers an endpoint whose answer is the whole reply (the older version's own format). */
    public void onRaw(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        raw.add(path);
    }

    public ReplacementServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String userId = exchange.getRequestHeaders().getFirst("USERID");
        if (userId != null && !userId.isEmpty()) {
            params.put("USERID", userId);
        }
        JsonObject result = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        int status = 200;
        if (endpoint == null) {
            status = 404;
            result.addProperty("code", 404);
            result.addProperty("message", "no such endpoint: " + path);
        } else {
            try {
                Object data = endpoint.answer(params);
                if (raw.contains(path)) {
                    result = GSON.toJsonTree(data).getAsJsonObject();
                } else {
                    result.addProperty("code", 200);
                    result.addProperty("message", messages.get(path));
                    result.add("data", GSON.toJsonTree(data));
                }
            } catch (Refusal refusal) {
                result.addProperty("code", refusal.code);
                result.addProperty("message", refusal.getMessage());
            }
        }
        byte[] out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        new ReplacementServer(new Store()).start(port);
        System.out.println("replacement server on http://localhost:" + port + "/");
    }
}

package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's server, which can't be had: it answers each endpoint
 * that the app calls from the data files in stubs/server/data and from what was posted to it (kept
 * in memory while it runs). Every answer is {"code": 200, "message": ..., "data": ...}; a refused
 * request gets another code and the reason as its message (401 when the login is missing or
 * stale). Paths in the data that start with /img/, /files/ or /web/ are answered as addresses on
 * this server: the pages and pictures of Pages, and the files of stubs/server/data/files and those
 * uploaded to it under /files/.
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

    /** An answer whose message depends on what the request did. */
    public static class Reply {
        final String message;
        final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The request headers that reach the endpoints as parameters (not fields of a form). */
    static final List<String> HEADERS = Arrays.asList("USERID", "TOKEN", "Host", "X-VERSION-CODE");
    private static final Pattern LOCAL_PATH = Pattern.compile("^/(img|files|web)/");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private final Set<String> raw = new HashSet<>();
    private HttpServer http;

    public ReplacementServer(Store store) {
        this.store = store;
        Catalog catalog = new Catalog(store);
        CarEndpoints.register(this, catalog);
        HomeEndpoints.register(this);
        ShopEndpoints.register(this, catalog);
        ComplaintEndpoints.register(this, catalog);
        UserEndpoints.register(this, catalog);
        CommentEndpoints.register(this);
        OldServiceEndpoints.register(this);
        OldCarEndpoints.register(this, catalog);
        OldCompareEndpoints.register(this, catalog);
        OldNewsEndpoints.register(this);
        OldUserEndpoints.register(this);
        OldDealerEndpoints.register(this, catalog);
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
        byte[] body = readAll(exchange.getRequestBody());
        byte[] file;
        synchronized (store) {
            file = path.startsWith("files/") ? store.files.get(path.substring("files/".length())) : null;
        }
        if (file != null) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        byte[] page = path.startsWith("web/") ? Pages.page(store, path) : null;
        if (page != null) {
            send(exchange, 200, "text/html; charset=utf-8", page);
            return;
        }
        if (path.startsWith("img/")) {
            send(exchange, 200, "image/png", Pages.picture(store, path));
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
        } else if (type != null && type.startsWith("application/octet-stream")) {
            params.put("BODY", new String(body, StandardCharsets.ISO_8859_1));
        }
        for (String header : HEADERS) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !value.isEmpty()) {
                params.put(header, value);
            }
        }
        JsonObject result = answer(path, params);
        if (result.has("data")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            result.add("data", absolute(result.get("data"), "http://" + (host != null ? host : "localhost:" + port())));
        }
        send(exchange, "404".equals(result.get("code").getAsString()) ? 404 : 200, "application/json; charset=utf-8",
                GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    /** The endpoint's whole answer {"code", "message", "data"} to the request's parameters. */
    JsonObject answer(String path, Map<String, String> params) {
        JsonObject result = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            result.addProperty("code", 404);
            result.addProperty("message", "no such endpoint: " + path);
            return result;
        }
        try {
            Object data = endpoint.answer(params);
            if (raw.contains(path)) {
                return GSON.toJsonTree(data).getAsJsonObject();
            }
            String message = messages.get(path);
            if (data instanceof Reply) {
                message = ((Reply) data).message;
                data = ((Reply) data).data;
            }
            result.addProperty("code", 200);
            result.addProperty("message", message);
            result.add("data", GSON.toJsonTree(data));
        } catch (Refusal refusal) {
            result.addProperty("code", refusal.code);
            result.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.addProperty("code", 500);
            result.addProperty("message", "服务器错误");
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The answer with each path of this server (/img/, /files/, /web/) made an address at the origin. */
    static JsonElement absolute(JsonElement e, String origin) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(absolute(field.getValue(), origin));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), origin));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && LOCAL_PATH.matcher(e.getAsString()).find()) {
            return new JsonPrimitive(origin + e.getAsString());
        }
        return e;
    }

    /**
     * Reads a multipart body: its fields into params (a field the app wrote as a JSON string is
     * read as that string), its files into the store's files, named in params under FILES.
     */
    void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        List<String> names = new ArrayList<>();
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int next = text.indexOf(delimiter, start + delimiter.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(start + delimiter.length(), next);
            start = next;
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = PART_NAME.matcher(headers);
            Matcher fileName = PART_FILE.matcher(headers);
            if (fileName.find()) {
                String stored = UUID.randomUUID() + fileName.group(1).replaceAll("^.*?(\\.[A-Za-z0-9]+)?$", "$1");
                synchronized (store) {
                    store.files.put(stored, content);
                }
                names.add(stored);
            } else if (name.find()) {
                String value = new String(content, StandardCharsets.UTF_8);
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = GSON.fromJson(value, String.class);
                }
                params.put(name.group(1), value);
            }
        }
        if (!names.isEmpty()) {
            params.put("FILES", String.join(",", names));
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

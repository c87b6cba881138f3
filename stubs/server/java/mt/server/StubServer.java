// Stand-in backend for the app (stubs/, not the real server): a small in-memory HTTP server
// seeded from stubs/server/data.json, answering the app's API in the {code, msg, data} shape.
package mt.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
    /** An API failure: answered with HTTP 200 and this code/message in the body. */
    public static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One API request: query and JSON body merged into {@link #params}; token from "authorization". */
    public static class Req {
        public final String method, path, token;
        public final JsonObject params;
        public final StubServer server;
        /** The raw body and its Content-Type; a multipart body is left to its handler (see Profile.parts). */
        public byte[] body = new byte[0];
        public String contentType = "";
        Req(String method, String path, String token, JsonObject params, StubServer server) {
            this.method = method; this.path = path; this.token = token; this.params = params; this.server = server;
        }
        /** The parameter as a string, or null when absent. */
        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        /** The parameter as a non-empty string, or an API error 400. */
        public String need(String key) throws ApiError {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "missing " + key);
            return v.trim();
        }
        public int num(String key, int def) {
            try { String v = str(key); return v == null ? def : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { return def; }
        }
    }

    /** A success answer with its own msg (the app shows or checks it), e.g. new Reply("认证成功", null). */
    public static class Reply {
        public final String msg;
        public final Object data;
        public Reply(String msg, Object data) { this.msg = msg; this.data = data; }
    }

    public interface Handler { Object handle(Req r) throws ApiError; }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";

    private final Map<String, Handler> routes = new HashMap<>();
    private final JsonObject state;
    private final Path filesDir;
    private final byte[] png = placeholderPng(64);
    /** Accounts and sign-in: {@link Accounts#me} gives a request's user. */
    public Accounts accounts;
    /** Orders, balances and spending records: {@link Recharge#spend} logs a spending. */
    public Recharge recharge;
    private HttpServer http;
    private ExecutorService pool;

    StubServer(JsonObject state, Path filesDir) {
        this.state = state;
        this.filesDir = filesDir;
        registerStart();
    }

    public static StubServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("mt.server.data", "stubs/server/data.json"));
        JsonObject seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        StubServer s = new StubServer(seed, Files.createTempDirectory("mt-stub-files"));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("server " + s.url());
        System.out.flush();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public JsonObject state() { return state; }
    /** Where uploaded files live; served under /files/. */
    public Path filesDir() { return filesDir; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds (or replaces) the API handler for an exact path, e.g. "/api/client". */
    public void route(String path, Handler h) { routes.put(path, h); }

    /** The handler registered for a path so far (null if none): lets a later area answer a shared path in part. */
    public Handler handler(String path) { return routes.get(path); }

    /** A URL as handed to the app: relative values ("files/x", "/img/y") are resolved against url(). */
    public String abs(String u) {
        if (u == null || u.isEmpty() || u.startsWith("http://") || u.startsWith("https://")) return u;
        return url() + (u.startsWith("/") ? u.substring(1) : u);
    }

    // ---- endpoints ----

    void registerStart() {
        accounts = new Accounts(this);
        recharge = new Recharge(this);
        route("/api/client", r -> {
            JsonObject c = state.getAsJsonObject("client").deepCopy();
            if (c.has("android_url")) c.addProperty("android_url", abs(c.get("android_url").getAsString()));
            return c;
        });
        new Social(this);
        new MeMisc(this);
        new Profile(this);
        new Dramas(this);
        new Feed(this);
        new Publish(this);
        new Screens(this);
        new Live(this);
        new Messages(this);
        new Wallet(this);
        new Anchor(this);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        int status = 500;
        try {
            Handler h = routes.get(path);
            if (h != null) status = api(ex, path, query, h);
            else if (path.startsWith("/h5/") && path.endsWith(".html")) status = page(ex, path.substring(4, path.length() - 5));
            else if (path.startsWith("/img/")) status = send(ex, 200, "image/png", png);
            else if (path.startsWith("/files/")) status = file(ex, path.substring(7));
            else status = send(ex, 404, JSON, body(404, "no such path: " + path, null));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            status = send(ex, 500, JSON, body(500, "server error: " + e, null));
        } finally {
            System.out.println("[server] " + ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + status);
            System.out.flush();
            ex.close();
        }
    }

    private int api(HttpExchange ex, String path, String query, Handler h) throws IOException {
        JsonObject params = new JsonObject();
        parseForm(query, params);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String raw = type != null && type.startsWith("multipart/") ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
        if (raw.startsWith("{")) JsonParser.parseString(raw).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        else if (raw.startsWith("[")) params.add("body", JsonParser.parseString(raw));
        else parseForm(raw, params);
        String token = ex.getRequestHeaders().getFirst("authorization");
        Req req = new Req(ex.getRequestMethod(), path, token == null ? "" : token.trim(), params, this);
        req.body = bytes;
        req.contentType = type == null ? "" : type;
        byte[] out;
        try {
            Object data;
            synchronized (this) { data = h.handle(req); }
            out = data instanceof Reply ? body(200, ((Reply) data).msg, ((Reply) data).data) : body(200, "ok", data);
        } catch (ApiError e) {
            out = body(e.code, e.getMessage(), null);
        }
        return send(ex, 200, JSON, out);
    }

    private int page(HttpExchange ex, String name) throws IOException {
        JsonElement t = state.getAsJsonObject("pages").get(name);
        String title = t == null ? "Page not found" : t.getAsString().replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + (t == null ? "No page named " + name.replace("<", "&lt;") + "."
                : "This is the " + title + " page of the app.") + "</p></body></html>";
        return send(ex, t == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private int file(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(name).normalize();
        if (f.startsWith(filesDir) && Files.isRegularFile(f)) return send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
        if (name.equals("app.apk"))
            return send(ex, 200, "application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
        return send(ex, 404, JSON, body(404, "no such file: " + name, null));
    }

    static byte[] body(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static int send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        return status;
    }

    private static void parseForm(String s, JsonObject into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** A size x size slate PNG with a lighter square inside, dark enough for white text on it, encoded by hand (no AWT). */
    static byte[] placeholderPng(int size) {
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                boolean inner = x >= size / 4 && x < size * 3 / 4 && y >= size / 4 && y < size * 3 / 4;
                int v = inner ? 0x70 : 0x48;
                raw[p++] = (byte) v; raw[p++] = (byte) (v + 8); raw[p++] = (byte) (v + 0x18);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

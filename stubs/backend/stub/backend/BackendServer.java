// Replacement for the app's backend server, which cannot be had: serves the app's routes from an in-memory store (see stubs/backend/README.md).
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * The backend replacement: an HTTP server on 127.0.0.1 that answers {@code POST <base>index.php?r=<route>}
 * (form-encoded, or multipart for the upload) with the envelope {status, message, data}, and serves the
 * uploaded files back by {@code GET /files/<name>}. Its state is a handful of collections of JSON records,
 * loaded from seed.json and changed by the routes in {@link Routes}.
 */
public final class BackendServer {
    /** The path the app's base URL carries; any path ending in index.php is served. */
    public static final String PATH = "/2/backend/web/";
    static final Gson GSON = new Gson();
    static final String EXPIRED = "登录已过期，请重新登录";

    final Object lock = new Object();
    final Map<String, LinkedHashMap<String, JsonObject>> db = new HashMap<>();
    /** ak -> {sn, employee id, expiry ms}. */
    final Map<String, String[]> sessions = new HashMap<>();
    /** phone -> {code, time sent ms}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    final Routes routes;
    final File seedFile;
    long skew;
    int nextId;
    boolean autoReview;
    /** What the OCR service reads from a photo that is not JSON itself (stub/config ocr), or null. */
    String ocr;
    HttpServer http;
    String host;

    private BackendServer(File seedFile) {
        this.seedFile = seedFile;
        this.routes = new Routes(this);
        reset();
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static BackendServer start() { return start(0); }

    /** Starts the server on the given port of 127.0.0.1 (0 = a free one). */
    public static BackendServer start(int port) {
        BackendServer b = new BackendServer(findSeed());
        try {
            b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        b.http.createContext("/", b::handle);
        b.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        b.http.start();
        b.host = "http://127.0.0.1:" + b.http.getAddress().getPort() + "/";
        return b;
    }

    /** The base URL to give the app (property pysy.baseUrl), ending in "/". */
    public String baseUrl() { return host + PATH.substring(1); }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    /** Forgets everything and loads the seed again. */
    public void reset() {
        synchronized (lock) {
            db.clear(); sessions.clear(); sms.clear(); files.clear();
            skew = 0; nextId = 10000; autoReview = true; ocr = null;
            try {
                JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> c : seed.entrySet()) {
                    if (c.getKey().startsWith("_")) continue;
                    c(c.getKey());
                    for (JsonElement e : c.getValue().getAsJsonArray()) put(c.getKey(), e.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed " + seedFile, e);
            }
        }
    }

    static File findSeed() {
        File f = new File(System.getProperty("pysy.seed", "stubs/backend/seed.json"));
        if (f.isFile()) return f;
        try {
            File dir = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File s = new File(dir, "stubs/backend/seed.json");
                if (s.isFile()) return s;
            }
        } catch (Exception ignored) {
            // falls through to the error below
        }
        throw new IllegalStateException("seed.json not found; set -Dpysy.seed=<path>");
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(b.baseUrl());
    }

    // HTTP
    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if ("GET".equals(x.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] data;
                synchronized (lock) {
                    data = files.get(path.substring(7));
                }
                send(x, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            Map<String, String> f = new LinkedHashMap<>();
            form(x.getRequestURI().getRawQuery(), f);
            String r = f.remove("r");
            byte[] body = readAll(x.getRequestBody());
            String type = x.getRequestHeaders().getFirst("Content-Type");
            Q q = new Q(f);
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q);
            } else {
                form(new String(body, StandardCharsets.UTF_8), f);
            }
            Object res;
            if (!path.endsWith("index.php") || r == null) {
                res = envelope(404, "接口不存在", null);
            } else {
                synchronized (lock) {
                    res = routes.dispatch(r, q);
                }
            }
            if (res instanceof Routes.Png) send(x, 200, ((Routes.Png) res).data, "image/png");
            else send(x, 200, GSON.toJson(res).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, GSON.toJson(envelope(500, "服务器错误", null)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange x, int code, byte[] data, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            f.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Keeps the first part that has a filename as the upload; other parts become form fields. */
    static void multipart(byte[] body, String boundary, Q q) throws IOException {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i + sep.length <= body.length; i++) {
            if (body[i] == sep[0] && Arrays.equals(Arrays.copyOfRange(body, i, i + sep.length), sep)) {
                at.add(i);
                i += sep.length - 1;
            }
        }
        for (int p = 0; p + 1 < at.size(); p++) {
            int start = at.get(p) + sep.length + 2, end = at.get(p + 1) - 2;
            String part = new String(body, start, Math.max(0, end - start), StandardCharsets.ISO_8859_1);
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, start + head + 4, end);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null && q.upName == null) {
                q.upName = file;
                q.upData = data;
            } else if (file == null && name != null) {
                q.f.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return headers.substring(i, headers.indexOf('"', i));
    }

    // store
    LinkedHashMap<String, JsonObject> c(String coll) { return db.computeIfAbsent(coll, k -> new LinkedHashMap<>()); }

    static final Map<String, String> IDS = new HashMap<>();

    static {
        for (String kv : ("goods:gi_id products:gi_id orders:oId ingoods:oi_id bank:baw_id withdrawals:biw_id ledger:bio_id"
                + " notices:ml_id msgs:ml_id barrels:list_id clients:ci_id").split(" ")) {
            IDS.put(kv.split(":")[0], kv.split(":")[1]);
        }
    }

    /** The key that holds a record's id in a collection. */
    static String idKey(String coll) { return IDS.getOrDefault(coll, "id"); }

    /** Stores a record, giving it a new id (unique over all collections) unless it has one. */
    JsonObject put(String coll, JsonObject rec) {
        String k = idKey(coll);
        if (str(rec, k) == null) rec.addProperty(k, String.valueOf(nextId++));
        c(coll).put(str(rec, k), rec);
        return rec;
    }

    long now() { return System.currentTimeMillis() + skew; }
    String code() { return String.valueOf(100000 + random.nextInt(900000)); }

    // JSON helpers
    static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            // "result" carries the same payload for readers that take it from there.
            o.add("data", data);
            o.add("result", data);
        }
        return o;
    }

    /** A failure answer: its status and message go out in the envelope. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static Fail fail(int status, String message) { return new Fail(status, message); }

    static JsonElement json(Object v) {
        if (!(v instanceof Collection)) return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
        JsonArray a = new JsonArray();
        for (Object o : (Collection<?>) v) a.add(json(o));
        return a;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null ? def : s;
    }

    static double num(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) o.add(k, e = new JsonObject());
        return e.getAsJsonObject();
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) o.add(k, e = new JsonArray());
        return e.getAsJsonArray();
    }

    static boolean has(JsonArray a, String v) { return a.contains(new JsonPrimitive(v)); }

    /** A copy for the wire: keys starting with "_" are the store's own and are left out. */
    static JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().startsWith("_")) o.add(m.getKey(), out(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) a.add(out(i));
            return a;
        }
        return e;
    }

    static JsonObject out(JsonObject o) { return (JsonObject) out((JsonElement) o); }

    /** Money as text: at most two decimals, no trailing zeros ("12.5", "0"). */
    static String money(double v) {
        return new BigDecimal(Math.round(v * 100)).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    static String date(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }
    static String date(long ms) { return date(ms, "yyyy-MM-dd HH:mm:ss"); }

    /** Reads yyyyMMddHHmmss (or yyyy-MM-dd HH:mm:ss); -1 when absent or unreadable. */
    static long time(String s) {
        if (s == null || s.isEmpty()) return -1;
        try {
            return new SimpleDateFormat(s.contains("-") ? "yyyy-MM-dd HH:mm:ss" : "yyyyMMddHHmmss").parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Distance in metres between two points given as latitude/longitude. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dl = Math.toRadians(lat2 - lat1), dn = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dn / 2) * Math.sin(dn / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}

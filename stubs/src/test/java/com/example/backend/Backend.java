package com.example.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the college's servers: an in-process HTTP server on 127.0.0.1 that answers the app's
 * endpoints by path (the host is ignored) from a fresh copy of the sample data (Store). Parts add
 * their endpoints in com.example.backend.&lt;Part&gt;Api, named in PARTS. Replies are
 * {"Type":1,"Message":"","Data":...}; an endpoint that needs login answers Type 401 without a token
 * that login handed out (header ASPXAUTH).
 */
public class Backend {
    /** Parts whose com.example.backend.&lt;name&gt;Api registers endpoints; each part appends its name. */
    static final String[] PARTS = {"Main", "Me", "Article", "Video", "Exam", "Trainclass", "Courses", "Bracelet", "News", "Home"};
    public static final Gson GSON = new Gson();

    /** Answers a request with the reply's Data (a bean, a JsonElement, null, or a Raw reply). */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** Thrown by a handler to answer {"Type":type,"Message":message}. */
    public static class Fail extends RuntimeException {
        public final int type;
        public Fail(int type, String message) { super(message); this.type = type; }
    }

    /** A reply sent as it is, outside the JSON envelope (plain text, file bytes, 404). */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status; this.contentType = contentType; this.bytes = bytes;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private final Store store = new Store();
    private final Map<String, EndpointSpec> endpoints = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final File uploads;
    private int uploadCount;

    private Backend(int port) throws Exception {
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        custom("/api/AppFile/UploadAttachment", true, this::upload);
        custom("/api/mobile/UploadAttachment", true, this::upload);
        for (String part : PARTS) {
            Class<?> c = Class.forName("com.example.backend." + part + "Api");
            ((Api) c.getDeclaredConstructor().newInstance()).register(this);
        }
        server.start();
    }

    /** Starts a server with its own copy of the data; port 0 picks a free port. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public Store store() { return store; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        File[] files = uploads.listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
        uploads.delete();
    }

    /** Hands out a new login token for a user record (as Login does). */
    public synchronized String token(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user);
        return t;
    }

    public static Fail fail(String message) { return new Fail(0, message); }

    public static Raw text(String text) {
        return new Raw(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- registration: one call per endpoint; each returns its spec for options ----

    public EndpointSpec custom(String path, boolean auth, Handler h) {
        EndpointSpec s = new EndpointSpec(auth);
        s.handler = h;
        endpoints.put(key(path), s);
        return s;
    }

    /** Records of table whose fields equal the named params ("Field" or "param=Field"), paged. */
    public EndpointSpec list(String path, String table, boolean auth, String... filterFields) {
        EndpointSpec s = custom(path, auth, null);
        s.handler = r -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject rec : store.table(table)) if (s.matches(r, rec, filterFields)) hits.add(rec);
            if (s.newestFirst) Collections.reverse(hits);
            return s.page(r, hits);
        };
        return s;
    }

    public EndpointSpec detail(String path, String table, boolean auth, String idParam) {
        return custom(path, auth, r -> found(table, r.param(idParam)));
    }

    /** Stores the params (and JSON body fields) as a new record with Id, CreateDate, Username, Name. */
    public EndpointSpec create(String path, String table, boolean auth) {
        return custom(path, auth, r -> {
            JsonObject rec = r.record();
            for (String f : new String[] {"Username", "Name"}) {
                if (r.user() != null && !rec.has(f) && r.user().has(f)) rec.add(f, r.user().get(f));
            }
            return store.insert(table, rec);
        });
    }

    public EndpointSpec delete(String path, String table, boolean auth, String idParam) {
        return custom(path, auth, r -> {
            store.table(table).remove(found(table, r.param(idParam)));
            return null;
        });
    }

    /** Updates the named fields (all params but the id when none are named) of the found record. */
    public EndpointSpec set(String path, String table, boolean auth, String idParam, String... fields) {
        return custom(path, auth, r -> {
            JsonObject rec = found(table, r.param(idParam));
            for (Map.Entry<String, JsonElement> e : r.record().entrySet()) {
                boolean named = fields.length == 0 && !e.getKey().equalsIgnoreCase(idParam);
                for (String f : fields) named |= f.equalsIgnoreCase(e.getKey());
                if (named) rec.add(e.getKey(), e.getValue());
            }
            return rec;
        });
    }

    private JsonObject found(String table, String id) {
        JsonObject rec = store.find(table, id);
        if (rec == null) throw fail("记录不存在");
        return rec;
    }

    /** Stores each uploaded file; Data = {"Url":"/upload/<name>","FileName":...} of the first. */
    private Object upload(Request r) throws IOException {
        if (r.files().isEmpty()) throw fail("没有上传文件");
        JsonObject first = null;
        for (Request.FilePart f : r.files()) {
            String name = (++uploadCount) + "_" + f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(uploads, name).toPath(), f.bytes);
            JsonObject d = new JsonObject();
            d.addProperty("Url", "/upload/" + name);
            d.addProperty("FileName", f.fileName);
            if (first == null) first = d;
        }
        return first;
    }

    // ---- serving ----

    private static String key(String path) { return path.replaceAll("/+", "/").toLowerCase(); }

    private void serve(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            Request r = new Request(ex);
            EndpointSpec s = endpoints.get(key(r.path));
            // a path registered with a last segment of * answers every name there
            if (s == null) s = endpoints.get(key(r.path.replaceAll("/[^/]*$", "/*")));
            synchronized (this) {
                r.user = r.header("ASPXAUTH") == null ? null : tokens.get(r.header("ASPXAUTH"));
                if (s == null) {
                    reply = file(r);
                } else if (s.auth && r.user == null) {
                    reply = envelope(401, "登录已过期，请重新登录", null, s);
                } else {
                    Object data;
                    try {
                        data = s.handler.handle(r);
                    } catch (Fail f) {
                        data = envelope(f.type, f.getMessage(), null, s);
                    }
                    reply = data instanceof Raw ? (Raw) data : envelope(1, "", data, s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static Raw envelope(int type, String message, Object data, EndpointSpec s) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", type);
        o.addProperty("Message", message);
        if (s.massage && type != 1) o.addProperty("Massage", message);
        if (data != null) o.add("Data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** GET of an uploaded file, or of a path named in the "files" setting; else 404. */
    private Raw file(Request r) throws IOException {
        String path = r.path.replaceAll("/+", "/");
        File f = new File(uploads, path.substring(Math.min(path.length(), 8)));
        if (path.startsWith("/upload/") && f.isFile() && f.getParentFile().equals(uploads)) {
            String type = URLConnection.guessContentTypeFromName(f.getName());
            return new Raw(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
        }
        JsonElement files = store.settings().get("files");
        if (files != null && files.isJsonObject() && files.getAsJsonObject().has(path)) {
            return text(files.getAsJsonObject().get(path).getAsString());
        }
        return new Raw(404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }
}

package com.example.backend;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

/**
 * Stand-in for the college's servers: one parsed request. Params come from the query, a form body,
 * the top-level fields of a JSON body and the text parts of a multipart body; their names match in
 * any case. File parts are kept in files().
 */
public class Request {
    /** A file part of a multipart body. */
    public static class FilePart {
        public final String name, fileName;
        public final byte[] bytes;

        FilePart(String name, String fileName, byte[] bytes) {
            this.name = name; this.fileName = fileName; this.bytes = bytes;
        }
    }

    public final String method, path;
    private final Headers headers;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<FilePart> files = new ArrayList<>();
    private JsonObject json;
    JsonObject user;

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        String lower = type.toLowerCase();
        if (lower.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (lower.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : json.entrySet()) {
                    String v = Store.str(f.getValue());
                    if (v != null) params.putIfAbsent(f.getKey(), v);
                }
            }
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1));
        }
    }

    public String param(String name) { return params.get(name); }

    /** The param, or otherwise when it is absent or empty. */
    public String param(String name, String otherwise) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? otherwise : v;
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public boolean has(String name) { return params.containsKey(name); }

    public Map<String, String> params() { return params; }

    /** The JSON body when it was an object, else null. */
    public JsonObject json() { return json; }

    public String header(String name) { return headers.getFirst(name); }

    /** The logged-in user's record (from the ASPXAUTH token), or null. */
    public JsonObject user() { return user; }

    public List<FilePart> files() { return files; }

    /** The params as a record, with the JSON body's fields in their own types. */
    public JsonObject record() {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) rec.addProperty(e.getKey(), e.getValue());
        if (json != null) for (Map.Entry<String, JsonElement> e : json.entrySet()) rec.add(e.getKey(), e.getValue());
        return rec;
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) params.putIfAbsent(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) files.add(new FilePart(name, fileName, content));
            else if (name != null) params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

package com.example.backend;

import com.google.gson.*;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Stand-in for the college's servers: their data. Every *.json file of the class path folder
 * backend/ is {"tables":{"name":[{record},...]},"settings":{...}}; tables of one name are joined,
 * settings merged (one level deep). Each Store holds its own copy, changed by the requests.
 */
public class Store {
    private static List<JsonObject> files;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject settings = new JsonObject();

    Store() {
        for (JsonObject file : files()) {
            JsonObject o = file.deepCopy();
            JsonObject t = o.has("tables") ? o.getAsJsonObject("tables") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.entrySet()) {
                for (JsonElement rec : e.getValue().getAsJsonArray()) table(e.getKey()).add(rec.getAsJsonObject());
            }
            JsonObject s = o.has("settings") ? o.getAsJsonObject("settings") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : s.entrySet()) {
                JsonElement old = settings.get(e.getKey());
                if (old == null || !old.isJsonObject() || !e.getValue().isJsonObject()) settings.add(e.getKey(), e.getValue());
                else for (Map.Entry<String, JsonElement> m : e.getValue().getAsJsonObject().entrySet()) old.getAsJsonObject().add(m.getKey(), m.getValue());
            }
        }
    }

    private static synchronized List<JsonObject> files() {
        if (files != null) return files;
        files = new ArrayList<>();
        try {
            URL dir = Store.class.getClassLoader().getResource("backend");
            File[] found = new File(dir.toURI()).listFiles((d, n) -> n.endsWith(".json"));
            Arrays.sort(found);
            for (File f : found) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                files.add(JsonParser.parseString(text).getAsJsonObject());
            }
        } catch (Exception e) {
            files = null;
            throw new IllegalStateException("cannot read the backend/*.json data", e);
        }
        return files;
    }

    /** The live records of a table (empty and created when unknown). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record whose field equals value (as text), or null. */
    public JsonObject first(String table, String field, String value) {
        for (JsonObject rec : table(table)) if (value != null && value.equals(str(rec.get(field)))) return rec;
        return null;
    }

    public JsonObject find(String table, String id) { return first(table, "Id", id); }

    /** Adds the record with a fresh numeric Id and CreateDate (when absent). */
    public synchronized JsonObject insert(String table, JsonObject rec) {
        long max = 0;
        for (JsonObject r : table(table)) {
            String id = str(r.get("Id"));
            if (id != null && id.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(id));
        }
        rec.addProperty("Id", max + 1);
        if (!rec.has("CreateDate")) rec.addProperty("CreateDate", now());
        table(table).add(rec);
        return rec;
    }

    public JsonObject settings() { return settings; }

    public String setting(String name) { return str(settings.get(name)); }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A field as text: primitives as their text, null/JsonNull as null, others as JSON. */
    public static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean same(JsonElement a, JsonElement b) {
        return str(a) != null && str(a).equals(str(b));
    }
}

/*
 * Turns JSON text into objects with one shared Gson: a single object by class, or the elements of
 * a top-level array converted one at a time into a new list.
 */
package com.example.module.common.http.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUitl {

    private static final Gson gson = new Gson();

    public static <T> T stringToObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** The JSON array as a list that can be added to; null for no array. */
    public static <T> List<T> stringToList(String json, Class<T> cls) {
        if (json == null) return null;
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) return null;
        JsonArray array = element.getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement item : array) {
            // Each element is converted alone with the element class, so no TypeToken is needed
            // for the list type.
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }
}

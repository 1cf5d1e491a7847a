package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the college's servers: the course and sign-up parts' endpoints
 * (com.example.module.courses, com.example.module_signup): the channel tree, course lists by
 * channel (a channel holds the courses of its sub-channels) and keyword, recommended courses and
 * the logged-in user's courses by Finish (2 = all).
 */
public class CoursesApi implements Api {
    private Store store;

    @Override
    public void register(Backend b) {
        store = b.store();
        b.custom("/api/mobile/GetChannelInfoList", false, r -> {
            JsonObject data = new JsonObject();
            data.add("List", children(r.param("ParentCode"), false));
            return data;
        });
        b.custom("/api/mobile/CourseChannelTree", false, r -> children(r.param("ParentCode"), true));
        b.custom("/api/mobile/GetCourseInfoList", false, r -> page(r, courses(r, null)));
        b.custom("/api/mobile/RecommendCourseNew", false, r -> page(r, courses(r, "Recommend")));
        // The user's courses (the me part's "mycourses"), for the study tab (Page/Rows, Finish 2 = all)
        // and the me part's list (page/pageCount).
        b.custom("/api/mobile/GetUserCourseInfoList", true, r -> {
            List<JsonObject> mine = new ArrayList<>();
            String finish = r.param("Finish", "2");
            for (JsonObject c : store.table("mycourses")) {
                if (Store.same(r.user().get("Username"), c.get("Username"))
                        && (finish.equals("2") || finish.equals(Store.str(c.get("Finish"))))) mine.add(c);
            }
            return page(r, mine);
        });
    }

    /** The channels under the one named name; as the tree ({Id, Name, Children}) or flat records. */
    private JsonArray children(String name, boolean tree) {
        JsonObject parent = store.first("courseChannels", "ChannelName", name);
        String id = parent == null ? null : Store.str(parent.get("ChannelId"));
        JsonArray out = new JsonArray();
        for (JsonObject c : store.table("courseChannels")) {
            if (id == null || !id.equals(Store.str(c.get("ParentId")))) continue;
            if (!tree) {
                out.add(c);
                continue;
            }
            JsonObject node = new JsonObject();
            node.add("Id", c.get("ChannelId"));
            node.add("Name", c.get("ChannelName"));
            node.add("Children", children(Store.str(c.get("ChannelName")), true));
            out.add(node);
        }
        return out;
    }

    /** Whether channel is the wanted one or lies under it (no wanted channel: any). */
    private boolean under(String channel, String wanted) {
        while (channel != null) {
            if (wanted == null || wanted.isEmpty() || wanted.equals(channel)) return true;
            JsonObject c = store.first("courseChannels", "ChannelId", channel);
            channel = c == null ? null : Store.str(c.get("ParentId"));
        }
        return false;
    }

    /** Courses in the ChannelId's channel whose name holds the Keyword, ordered by Sort/Order. */
    private List<JsonObject> courses(Request r, String flag) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : store.table("courses")) {
            if (under(Store.str(c.get("ChannelId")), r.param("ChannelId"))
                    && Store.str(c.get("CourseName")).contains(r.param("Keyword", ""))
                    && (flag == null || c.get(flag).getAsBoolean())) hits.add(c);
        }
        String sort = r.param("Sort", "");
        if (!sort.isEmpty()) {
            Comparator<JsonObject> by = Comparator.comparing(c -> String.valueOf(Store.str(c.get(sort))));
            hits.sort("desc".equalsIgnoreCase(r.param("Order")) ? by.reversed() : by);
        }
        return hits;
    }

    /** Data {List, Count} of the page asked for by Page and Rows (or PageCount). */
    private static JsonObject page(Request r, List<JsonObject> records) {
        int rows = r.intParam("Rows", r.intParam("PageCount", records.size()));
        int from = Math.min(records.size(), Math.max(0, r.intParam("Page", 1) - 1) * rows);
        JsonArray list = new JsonArray();
        for (JsonObject c : records.subList(from, Math.min(records.size(), from + rows))) list.add(c);
        JsonObject data = new JsonObject();
        data.add("List", list);
        data.addProperty("Count", records.size());
        return data;
    }
}

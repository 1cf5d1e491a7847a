package com.example.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the college's servers: the course player's endpoints (com.example.module_video):
 * course detail, study progress (Mp4 time nodes and JYAicc nodes), comments and the login check.
 */
public class VideoApi implements Api {
    /** Per user, the newest login token that made a login check, and every token seen. */
    private final Map<String, String> current = new HashMap<>();
    private final Set<String> seen = new HashSet<>();

    @Override
    public void register(Backend b) {
        Store store = b.store();
        // the course as the lists give it, with its details and the user's last time node as LastLocation;
        // a course without its own address plays from the media root
        b.custom("/api/mobile/GetCourseDetail", true, r -> {
            JsonObject data = new JsonObject();
            for (String table : new String[] {"course_details", "courses", "mycourses"}) {
                JsonObject c = store.first(table, "CourseId", r.param("Id"));
                for (Map.Entry<String, JsonElement> e : c == null ? new JsonObject().entrySet() : c.entrySet()) {
                    if (!data.has(e.getKey())) data.add(e.getKey(), e.getValue());
                }
            }
            if (data.size() == 0) throw Backend.fail("该课程已下架");
            if (!data.has("OnlineUrl")) data.addProperty("OnlineUrl", store.setting("courseMedia") + r.param("Id") + ".mp4");
            JsonObject p = progress(store, r, "course_progress", null);
            if (p != null) data.add("LastLocation", p.get("TimeNode"));
            return data;
        });
        b.custom("/api/mobile/UploadTimeNode", true, r -> {
            JsonObject p = progress(store, r, "course_progress", null);
            if (p == null) p = store.insert("course_progress", owned(r, r.param("CourseId")));
            p.addProperty("TimeNode", r.param("TimeNode"));
            return null;
        });
        b.custom("/api/mobile/SyncUserStudyData", true, r -> {
            for (JsonElement e : r.json().getAsJsonArray("Data")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject p = progress(store, r, "node_progress", Store.str(n.get("NodeId")));
                if (p == null) p = store.insert("node_progress", owned(r, r.param("courseId")));
                for (String f : new String[] {"NodeId", "Time", "Status"}) p.add(f, n.get(f));
            }
            return null;
        });
        b.list("/api/mobile/getCourseCommentList", "course_comments", true, "CourseId").countKey("TotalCount")
                .newestFirst();
        b.custom("/api/mobile/AddCourseComment", true, r -> {
            if (r.param("Content", "").isEmpty()) throw Backend.fail("评论内容不能为空");
            JsonObject c = owned(r, r.param("CourseId"));
            c.addProperty("Content", r.param("Content"));
            c.addProperty("Score", r.intParam("Score", 5));
            c.add("UserName", r.user().get("Name"));
            return store.insert("course_comments", c);
        });
        // a newer login of the same user that checks in takes over; the older one is then offline
        b.custom("/api/mobile/CheckLoginStatus", true, r -> {
            String user = Store.str(r.user().get("Username"));
            String token = r.header("ASPXAUTH");
            if (seen.add(token)) current.put(user, token);
            JsonObject d = new JsonObject();
            d.addProperty("OnlineFlag", String.valueOf(token.equals(current.get(user))));
            return d;
        });
    }

    /** A new record of the logged-in user for a course. */
    private static JsonObject owned(Request r, String courseId) {
        JsonObject rec = new JsonObject();
        rec.add("Username", r.user().get("Username"));
        rec.addProperty("CourseId", courseId);
        return rec;
    }

    /** The user's progress record for the request's course (and node), or null. */
    private static JsonObject progress(Store store, Request r, String table, String nodeId) {
        String course = r.param(r.has("CourseId") ? "CourseId" : "Id");
        for (JsonObject p : store.table(table)) {
            if (Store.same(p.get("Username"), r.user().get("Username")) && course.equals(Store.str(p.get("CourseId")))
                    && (nodeId == null || nodeId.equals(Store.str(p.get("NodeId"))))) {
                return p;
            }
        }
        return null;
    }
}

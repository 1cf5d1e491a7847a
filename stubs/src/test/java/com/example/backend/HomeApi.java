package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in for the college's servers: the home part's endpoints (com.example.module.home): the
 * banner links, the liked-course batches (of the courses part's courses), the message centre, the
 * trainee feedback of a training (GetMyFirstTraining is the trainclass part's), the class
 * schedules, the training appointment and the historical figure detail.
 */
public class HomeApi implements Api {
    @Override
    public void register(Backend b) {
        Store store = b.store();
        b.list("/api/mobile/GetLink", "links", false, "LinkType").dataIsArray();
        // "random" batches: each call hands out the next Rows courses, going round the table
        int[] next = {0};
        b.custom("/api/mobile/GetRandomCourseList", false, r -> {
            List<JsonObject> courses = store.table("courses");
            JsonArray batch = new JsonArray();
            for (int i = 0; i < Math.min(r.intParam("Rows", 6), courses.size()); i++) {
                batch.add(courses.get(next[0]++ % courses.size()));
            }
            JsonObject data = new JsonObject();
            data.add("List", batch);
            return data;
        });
        EndpointSpec messages = b.list("/api/mobile/GetMessageCenter", "messageCenter", true)
                .where((r, rec) -> Store.str(rec.get("Title")).contains(r.param("Keyword", "")));
        Backend.Handler page = messages.handler;
        messages.handler = r -> {
            JsonObject data = (JsonObject) page.handle(r);
            int unread = 0;
            for (JsonObject m : store.table("messageCenter")) if (!m.get("ReadFlag").getAsBoolean()) unread++;
            data.addProperty("NotReadCount", unread);
            return data;
        };
        b.list("/api/AppTrainingFeedback/TrainingFeedbackPageList", "feedbacks", true, "TrainingId").newestFirst();
        b.custom("/api/AppTrainingFeedback/TrainingFeedbackCreate", true, r -> {
            JsonObject rec = r.record();
            rec.add("UserName", r.user().get("Username"));
            rec.add("UserAvatar", r.user().get("UserPhoto"));
            rec.addProperty("CreateTimeStr", Store.now().substring(0, 16));
            return store.insert("feedbacks", rec);
        });
        b.list("/api/mobile/TeachClassList", "teachClasses", true, "TrainingTypeId", "TrainingBaseTypeId");
        b.detail("/api/mobile/TrainingScheduleList", "classSchedules", true, "Id");
        b.create("/api/AppTrainingAppointment/TrainingAppointmentCreate", "appointments", true);
        b.detail("/api/AppEnum/GetFigureDetail", "figures", false, "Id");
    }
}

package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the college's servers: the training class part (com.example.trainclass): the user's
 * class, its courses with the user's sign-in and evaluation states, the evaluation questions, answers
 * and summaries, QR sign-in (an admin's sign-in sets the course's sign-in place) and the class album.
 * The questions' calls answer TypeAllQuestions and Assess beside Type, outside Data, as their callers read.
 */
public class TrainclassApi implements Api {
    private Store store;

    @Override
    public void register(Backend b) {
        store = b.store();
        b.custom("/api/mobile/GetMyFirstTraining", true, r -> {
            for (JsonObject t : store.table("trainings")) {
                if (t.getAsJsonArray("Users").contains(r.user().get("Username"))
                        || t.getAsJsonArray("Admins").contains(r.user().get("Username"))) {
                    JsonObject d = new JsonObject();
                    d.add("Id", t.get("Id"));
                    d.add("Name", t.get("Name"));
                    d.add("AssessmentId", t.get("AssessmentId"));
                    d.addProperty("IsAssess", isAssess(r, str(t, "AssessmentId"), str(t, "Id"), "0"));
                    return d;
                }
            }
            throw Backend.fail("您还没有参加培训");
        });
        b.custom("/api/mobile/GetPersonScheduleList", true, r -> schedules(r, false));
        b.custom("/api/mobile/GetManageScheduleList", true, r -> schedules(r, true));
        b.custom("/api/mobile/GetScheduleUserSigninList", true, this::signList);
        b.custom("/api/mobile/GetTrainAssessQuestions", true, this::questions);
        b.custom("/api/mobile/InsertTrainAccessQuestionResults", true, this::submit);
        b.custom("/api/mobile/TrainAssessmentReview", true, r -> {
            JsonObject o = new JsonObject();
            o.add("TypeAllQuestions", questions(r.param("AssessmentId"),
                    of("assessresults", r.param("TrainingId"), r.param("ScheduleId"), null)));
            return raw(o);
        });
        b.custom("/api/mobile/TrainingSignIn", true, this::signIn);
        b.create("/api/mobile/GetPhotoAlbumAdd", "photos", true);
    }

    private static String str(JsonObject rec, String field) {
        return Store.str(rec.get(field));
    }

    private static String name(Request r) {
        return str(r.user(), "Username");
    }

    /** The records of a table for one course, of one user when username is not null. */
    private List<JsonObject> of(String table, String trainingId, String scheduleId, String username) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : store.table(table)) {
            if (Objects.equals(trainingId, str(rec, "TrainingId")) && Objects.equals(scheduleId, str(rec, "ScheduleId"))
                    && (username == null || username.equals(str(rec, "Username")))) found.add(rec);
        }
        return found;
    }

    /** 2: no evaluation set, 1: the user has evaluated, 0: not yet. */
    private int isAssess(Request r, String assessmentId, String trainingId, String scheduleId) {
        if (assessmentId == null || "0".equals(assessmentId)) return 2;
        return of("assessresults", trainingId, scheduleId, name(r)).isEmpty() ? 0 : 1;
    }

    private JsonObject course(String trainingId, String scheduleId) {
        JsonObject s = store.find("schedules", scheduleId);
        if (s == null || !Objects.equals(trainingId, str(s, "TrainingId"))) throw Backend.fail("课程不存在");
        return s;
    }

    private JsonObject training(String trainingId) {
        JsonObject t = store.find("trainings", trainingId);
        if (t == null) throw Backend.fail("培训班不存在");
        return t;
    }

    private Object schedules(Request r, boolean manage) {
        String trainingId = r.param("Id");
        JsonArray list = new JsonArray();
        for (JsonObject s : store.table("schedules")) {
            if (!Objects.equals(trainingId, str(s, "TrainingId"))) continue;
            JsonObject c = s.deepCopy();
            String id = str(s, "Id");
            c.addProperty("IsAssess", isAssess(r, str(s, "AssessmentId"), trainingId, id));
            c.addProperty("IsSignIn", str(s, "TrainingSignIn") == null ? 2
                    : of("signins", trainingId, id, name(r)).isEmpty() ? 0 : 1);
            if (manage) {
                c.addProperty("AssessResult", of("assessresults", trainingId, id, null).size() + "");
                c.addProperty("SignInResult", of("signins", trainingId, id, null).size() + "/"
                        + training(trainingId).getAsJsonArray("Users").size());
            }
            list.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("ListData", list);
        return data;
    }

    /** The class's trainees with their sign-in state for one course, paged by Page and Rows. */
    private Object signList(Request r) {
        String trainingId = r.param("TrainingId"), scheduleId = r.param("ScheduleId");
        boolean needed = str(course(trainingId, scheduleId), "TrainingSignIn") != null;
        JsonArray users = training(trainingId).getAsJsonArray("Users");
        int rows = r.intParam("Rows", 10), from = (r.intParam("Page", 1) - 1) * rows;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(users.size(), from + rows); i++) {
            String user = users.get(i).getAsString();
            JsonObject u = new JsonObject();
            u.addProperty("UserName", user);
            u.addProperty("IsSignIn", !needed ? 2 : of("signins", trainingId, scheduleId, user).isEmpty() ? 0 : 1);
            page.add(u);
        }
        JsonObject data = new JsonObject();
        data.add("List", page);
        data.addProperty("Count", users.size());
        return data;
    }

    private Object questions(Request r) {
        String trainingId = r.param("TrainingId"), scheduleId = r.param("ScheduleId");
        String assessmentId = str("0".equals(scheduleId) ? training(trainingId) : course(trainingId, scheduleId), "AssessmentId");
        if ("0".equals(assessmentId)) throw Backend.fail("未设置评价");
        JsonObject o = new JsonObject();
        o.add("TypeAllQuestions", questions(assessmentId, null));
        JsonObject assess = new JsonObject();
        assess.addProperty("AssessmentId", assessmentId);
        o.add("Assess", assess);
        return raw(o);
    }

    /**
     * The questions of an evaluation: star questions carry the five star items and, over the given
     * answers, the average Score; text questions carry the answers' texts as their items.
     */
    private JsonArray questions(String assessmentId, List<JsonObject> results) {
        JsonObject assessment = store.find("assessments", assessmentId);
        if (assessment == null) throw Backend.fail("评价不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : assessment.getAsJsonArray("Questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            boolean single = "Single".equals(str(q, "Type"));
            JsonArray items = single ? store.settings().getAsJsonArray("trainStarItems") : new JsonArray();
            float sum = 0;
            int count = 0;
            for (JsonObject result : results == null ? new ArrayList<JsonObject>() : results) {
                for (JsonElement a : result.getAsJsonArray("Data")) {
                    JsonObject answer = a.getAsJsonObject();
                    if (!Objects.equals(str(answer, "QuestionId"), str(q, "Id"))) continue;
                    if (single) {
                        sum += Float.parseFloat(str(answer, "Answer"));
                        count++;
                    } else if (str(answer, "Content") != null && !str(answer, "Content").isEmpty()) {
                        JsonObject item = new JsonObject();
                        item.add("Name", answer.get("Content"));
                        items.add(item);
                    }
                }
            }
            q.addProperty("Score", count == 0 ? 0 : Math.round(sum / count * 10) / 10f);
            q.add("QuestionsItems", items);
            out.add(q);
        }
        return out;
    }

    private Object submit(Request r) {
        String trainingId = r.param("TrainingId"), scheduleId = r.param("ScheduleId");
        if (!of("assessresults", trainingId, scheduleId, name(r)).isEmpty()) throw Backend.fail("您已评价过");
        JsonObject rec = r.record();
        rec.addProperty("Username", name(r));
        store.insert("assessresults", rec);
        return null;
    }

    /** An admin's sign-in sets the course's sign-in place; a trainee's records the sign-in. */
    private Object signIn(Request r) {
        String trainingId = r.param("TrainingId"), scheduleId = r.param("ScheduleId");
        JsonObject course = course(trainingId, scheduleId);
        if (str(r.user(), "Roles").contains("admin")) {
            for (String f : new String[] {"Longitude", "Latitude", "Position"}) course.addProperty(f, r.param(f));
            course.addProperty("IsSetLocation", true);
            return null;
        }
        if (str(course, "TrainingSignIn") == null) throw Backend.fail("本课程无需签到");
        if (!of("signins", trainingId, scheduleId, name(r)).isEmpty()) throw Backend.fail("您已签到，请勿重复签到");
        JsonObject rec = r.record();
        rec.addProperty("Username", name(r));
        store.insert("signins", rec);
        return null;
    }

    private static Backend.Raw raw(JsonObject o) {
        o.addProperty("Type", 1);
        o.addProperty("Message", "");
        return new Backend.Raw(200, "application/json; charset=utf-8",
                Backend.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * GetExam sends deep copies of the themes without their Answer, while UpdateUserExam marks the
 * posted Data answers against the stored ones (a Text question scores whenever its answer is not
 * blank) and adds an attempt that the list and rank endpoints then read back.
 */
package com.example.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the college's servers: the exam part's endpoints (com.example.module.exam and
 * module_examdetail). Exams (table "exams", Kind formal/practice) carry their questions in Themes;
 * every submit is marked against them and kept in "exam_attempts", which gives each user's tries,
 * best score and the ranking.
 */
public class ExamApi implements Api {
    /** Question types in the order of the result's Type0..Type4Questions lists. */
    private static final String[] TYPES = {"Single", "Judge", "More", "Text", "Blanks"};

    @Override
    public void register(Backend b) {
        Store store = b.store();
        list(b, "/api/mobile/GetExamList", "formal");
        list(b, "/api/mobile/GetExamPracticeList", "practice");
        b.custom("/api/mobile/GetExam", true, r -> {
            JsonArray themes = new JsonArray();
            for (JsonElement t : exam(store, r.param("Id")).getAsJsonArray("Themes")) {
                JsonObject theme = t.getAsJsonObject().deepCopy();
                theme.remove("Answer");
                themes.add(theme);
            }
            JsonObject data = new JsonObject();
            data.add("ThemeInfoList", themes);
            return data;
        });
        b.custom("/api/mobile/UpdateUserExam", true, r -> {
            JsonObject exam = exam(store, r.param("ExamId"));
            Map<String, String> answers = new LinkedHashMap<>();
            for (JsonElement a : r.json().getAsJsonArray("Data")) {
                answers.put(Store.str(a.getAsJsonObject().get("QuestionId")), Store.str(a.getAsJsonObject().get("Answer")));
            }
            JsonObject data = new JsonObject();
            int score = 0;
            for (int i = 0; i < TYPES.length; i++) data.add("Type" + i + "Questions", new JsonArray());
            for (JsonElement t : exam.getAsJsonArray("Themes")) {
                JsonObject theme = t.getAsJsonObject();
                String type = Store.str(theme.get("ThemeType"));
                String answer = answers.getOrDefault(Store.str(theme.get("ThemeId")), "");
                String right = Store.str(theme.get("Answer"));
                boolean ok = type.equals("Text") ? !answer.trim().isEmpty() : answer.equals(right);
                int points = ok ? theme.get("ThemeScore").getAsInt() : 0;
                score += points;
                JsonObject question = new JsonObject();
                question.add("Name", theme.get("ThemeTitle"));
                question.addProperty("Type", type);
                question.addProperty("Answer", right);
                JsonArray items = new JsonArray();
                for (JsonElement i : theme.getAsJsonArray("ItemInfo")) {
                    JsonObject item = new JsonObject();
                    item.add("ItemFlag", i.getAsJsonObject().get("ThemeItemFlag"));
                    item.add("Name", i.getAsJsonObject().get("ThemeItemTitle"));
                    items.add(item);
                }
                question.add("QuestionsItems", items);
                JsonObject marked = new JsonObject();
                marked.addProperty("UserScore", points + "");
                marked.addProperty("UserAnswer", answer);
                marked.add("Question", question);
                data.getAsJsonArray("Type" + Arrays.asList(TYPES).indexOf(type) + "Questions").add(marked);
            }
            JsonObject attempt = new JsonObject();
            attempt.add("ExamId", exam.get("Id"));
            attempt.add("UserName", r.user().get("Username"));
            attempt.addProperty("Score", score);
            store.insert("exam_attempts", attempt);
            JsonObject detail = new JsonObject();
            detail.addProperty("Score", score + "");
            JsonObject info = exam.deepCopy();
            info.remove("Themes");
            info.add("Name", exam.get("ExamTitle"));
            data.add("examid", exam.get("Id"));
            data.addProperty("Score", score);
            data.addProperty("passFlag", score >= exam.get("PassingScore").getAsInt());
            data.addProperty("LattemptNumber", attempts(store, exam, r.user()).size());
            data.add("Exam", info);
            data.add("UserExamDetail", detail);
            return data;
        });
        EndpointSpec[] rankSpec = new EndpointSpec[1];
        rankSpec[0] = b.custom("/api/mobile/GetExamUserRank", true, r -> {
            JsonElement examId = exam(store, r.param("Id")).get("Id");
            Map<String, Integer> best = new LinkedHashMap<>();
            for (JsonObject a : store.table("exam_attempts")) {
                if (Store.same(a.get("ExamId"), examId)) {
                    best.merge(Store.str(a.get("UserName")), a.get("Score").getAsInt(), Math::max);
                }
            }
            List<JsonObject> rank = new ArrayList<>();
            for (Map.Entry<String, Integer> e : best.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("UserName", e.getKey());
                row.addProperty("Score", e.getValue());
                rank.add(row);
            }
            rank.sort((x, y) -> y.get("Score").getAsInt() - x.get("Score").getAsInt());
            int myRank = 0;
            for (int i = 0; i < rank.size(); i++) {
                if (Store.same(rank.get(i).get("UserName"), r.user().get("Username"))) myRank = i + 1;
            }
            JsonObject data = (JsonObject) rankSpec[0].page(r, rank);
            data.addProperty("MyRank", myRank);
            return data;
        }).listKey("ExamRank").countKey(null);
    }

    /** The exams of one kind, each with the asking user's tries and best score, paged. */
    private static void list(Backend b, String path, String kind) {
        EndpointSpec[] spec = new EndpointSpec[1];
        spec[0] = b.custom(path, true, r -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject e : b.store().table("exams")) {
                if (!kind.equals(Store.str(e.get("Kind")))) continue;
                JsonObject exam = e.deepCopy();
                exam.remove("Themes");
                int high = 0;
                List<JsonObject> tries = attempts(b.store(), e, r.user());
                for (JsonObject a : tries) high = Math.max(high, a.get("Score").getAsInt());
                exam.addProperty("LattemptNumber", tries.size());
                exam.addProperty("HighScore", high);
                exams.add(exam);
            }
            return spec[0].page(r, exams);
        });
    }

    private static List<JsonObject> attempts(Store store, JsonObject exam, JsonObject user) {
        List<JsonObject> tries = new ArrayList<>();
        for (JsonObject a : store.table("exam_attempts")) {
            if (Store.same(a.get("ExamId"), exam.get("Id")) && Store.same(a.get("UserName"), user.get("Username"))) tries.add(a);
        }
        return tries;
    }

    private static JsonObject exam(Store store, String id) {
        JsonObject exam = store.find("exams", id);
        if (exam == null) throw Backend.fail("考试不存在");
        return exam;
    }
}

package com.example.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the college's servers: the health bracelet's records (com.example.module_bracelet):
 * the user's records of today (newest first, paged), those of a month, and a new measurement.
 * MeasureTime is kept as "yyyy-MM-dd HH:mm:ss".
 */
public class BraceletApi implements Api {
    private static final String BASE = "/api/AppUserHealthRecord/";

    @Override
    public void register(Backend b) {
        b.list(BASE + "GetDayUserHealthRecord", "healthrecords", true).mine().newestFirst()
                .where((r, rec) -> Store.str(rec.get("MeasureTime")).startsWith(format("yyyy-MM-dd", new Date())));
        b.list(BASE + "GetHistoryUserHealthRecord", "healthrecords", true).mine()
                .where((r, rec) -> Store.str(rec.get("MeasureTime")).startsWith(format("yyyy-MM", parse("yyyy-M-d", r.param("DateScope", "")))));
        b.custom(BASE + "UserHealthRecordCreate", true, r -> {
            JsonObject rec = r.record();
            rec.addProperty("MeasureTime", format("yyyy-MM-dd HH:mm:ss", parse("yyyy-M-d H:m:s", r.param("MeasureTime", ""))));
            rec.add("Username", r.user().get("Username"));
            rec.add("UserId", r.user().get("Id"));
            return b.store().insert("healthrecords", rec);
        });
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (java.text.ParseException e) {
            throw Backend.fail("日期格式不正确");
        }
    }
}

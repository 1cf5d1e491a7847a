package com.example.module.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * Where now stands in an exam's window, both ends "yyyy-MM-dd HH:mm:ss": -1 before the start, -2 after
     * the end, 1 inside it (ends included), 0 if a time can't be read.
     */
    public static int compareExamTime(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date now = new Date();
            if (now.before(format.parse(startTime))) {
                return -1;
            }
            if (now.after(format.parse(endTime))) {
                return -2;
            }
            return 1;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** True when end is the same time as start or later, both in the given format; false if unreadable. */
    public static boolean compareTwoTime(String startTime, String endTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return !sdf.parse(endTime).before(sdf.parse(startTime));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}

/*
 * Reads and writes VideoDBHelper's nstdc_progress table, where each row holds a course's position
 * in ms, its time point string and a flag. findProgress and both updateProgress forms match on the
 * course only, whatever the user. findOffline returns the given user's rows flagged offline, and
 * the two-argument updateProgress changes only the flag.
 */
package com.example.module_video.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Mp4 课程的本地进度, one row per course; flag "offline" marks a row still to be sent.
 */
public class NstdcProgressDao {

    private SQLiteDatabase db;

    public NstdcProgressDao(Context context) {
        // Opens one writable handle in the constructor and keeps it for the life of the object.
        db = new VideoDBHelper(context).getWritableDatabase();
    }

    /** The saved position in ms, -1 when the course has no row. */
    public int findProgress(String courseId) {
        Cursor c = db.rawQuery("SELECT ms FROM nstdc_progress WHERE courseId = ?", new String[]{courseId});
        // A course with no row returns -1, so 0 still means a saved position at the very start.
        int ms = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return ms;
    }

    public void addNstdcProgress(String user, String courseId, int ms, String timeNode, String flag) {
        db.execSQL("INSERT INTO nstdc_progress (user, courseId, ms, timeNode, flag) VALUES (?, ?, ?, ?, ?)",
                new Object[]{user, courseId, ms, timeNode, flag});
    }

    public void updateProgress(String courseId, int ms, String timeNode, String flag) {
        // Changes every row of the course at once, keeping ms and timeNode together.
        db.execSQL("UPDATE nstdc_progress SET ms = ?, timeNode = ?, flag = ? WHERE courseId = ?",
                new Object[]{ms, timeNode, flag, courseId});
    }

    public void updateProgress(String courseId, String flag) {
        db.execSQL("UPDATE nstdc_progress SET flag = ? WHERE courseId = ?", new Object[]{flag, courseId});
    }

    /** The user's rows not yet sent, each {courseId, timeNode}. */
    public List<String[]> findOffline(String user) {
        List<String[]> rows = new ArrayList<>();
        // Rows come back as {courseId, timeNode}, the two values PlayVideoActivity passes to
        // UploadOfflineTimeNode.
        Cursor c = db.rawQuery("SELECT courseId, timeNode FROM nstdc_progress WHERE user = ? AND flag = 'offline'",
                new String[]{user});
        while (c.moveToNext()) {
            rows.add(new String[]{c.getString(0), c.getString(1)});
        }
        c.close();
        return rows;
    }
}

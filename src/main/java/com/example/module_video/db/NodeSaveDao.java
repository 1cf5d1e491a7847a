/*
 * Reads and writes the node_save table of VideoDBHelper's database, where each row holds a user, a
 * course, a node, a position, the data to send and a flag. isExite, update and delete match on
 * course and node only, while findOffline also filters by user and returns only rows flagged
 * offline. The table has no unique key, so one row per course and node holds only if callers check
 * isExite before calling insertVedioProgress.
 */
package com.example.module_video.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * JYAicc 节点的本地进度, one row per course and node, holding the SyncUserStudyData array to send.
 */
public class NodeSaveDao {

    private SQLiteDatabase db;

    public NodeSaveDao(Context context) {
        // Opens one writable handle in the constructor and keeps it for the life of the object.
        db = new VideoDBHelper(context).getWritableDatabase();
    }

    public boolean isExite(String courseId, String nodeId) {
        Cursor c = db.rawQuery("SELECT 1 FROM node_save WHERE courseId = ? AND nodeId = ?", new String[]{courseId, nodeId});
        // True when any row matches, whatever its user.
        boolean exists = c.moveToFirst();
        c.close();
        return exists;
    }

    public void insertVedioProgress(String user, String courseId, String nodeId, int pos, String data, String flag) {
        db.execSQL("INSERT INTO node_save (user, courseId, nodeId, pos, data, flag) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{user, courseId, nodeId, pos, data, flag});
    }

    public void updateVedioProgress(String courseId, String nodeId, int pos, String data, String flag) {
        // Changes every row of that course and node, whatever its user.
        db.execSQL("UPDATE node_save SET pos = ?, data = ?, flag = ? WHERE courseId = ? AND nodeId = ?",
                new Object[]{pos, data, flag, courseId, nodeId});
    }

    public void deleteofflineInfo(String courseId, String nodeId) {
        db.execSQL("DELETE FROM node_save WHERE courseId = ? AND nodeId = ?", new Object[]{courseId, nodeId});
    }

    /** The user's rows not yet sent, each {courseId, nodeId, data}. */
    public List<String[]> findOffline(String user) {
        List<String[]> rows = new ArrayList<>();
        // Compares the flag with the literal offline, so rows carrying any other flag are left
        // out.
        Cursor c = db.rawQuery("SELECT courseId, nodeId, data FROM node_save WHERE user = ? AND flag = 'offline'",
                new String[]{user});
        while (c.moveToNext()) {
            rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
        }
        c.close();
        return rows;
    }
}

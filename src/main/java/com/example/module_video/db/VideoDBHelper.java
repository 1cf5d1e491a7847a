/*
 * Creates video_progress.db at version 1 with two tables: nstdc_progress for Mp4 course positions
 * and node_save for JYAicc node data. Both tables carry a user and a flag column and have no key.
 */
package com.example.module_video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地学习进度库: Mp4 课程进度 (nstdc_progress) 与 JYAicc 节点进度 (node_save)
 */
public class VideoDBHelper extends SQLiteOpenHelper {

    public VideoDBHelper(Context context) {
        super(context, "video_progress.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE nstdc_progress (user TEXT, courseId TEXT, ms INTEGER, timeNode TEXT, flag TEXT)");
        db.execSQL("CREATE TABLE node_save (user TEXT, courseId TEXT, nodeId TEXT, pos INTEGER, data TEXT, flag TEXT)");
    }

    /**
     * Does nothing, and onCreate runs only when the file is first created, so raising the version
     * alone leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Posts an empty message carrying only the given what code to the handler.
 */
package com.example.module.main.version;

import android.os.Handler;

public class Filehelper {

    public static void sendMsg(int what, Handler handler) {
        handler.sendEmptyMessage(what);
    }
}

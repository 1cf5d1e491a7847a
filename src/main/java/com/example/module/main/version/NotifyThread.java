/*
 * Polls the shared NotifyHandler every 500 ms and posts message 1 while a download is still
 * running.
 */
package com.example.module.main.version;

import android.content.Context;

/**
 * Shows the download's progress (what=1) twice a second until the download has ended.
 */
public class NotifyThread extends Thread {

    private final NotifyHandler handler;

    public NotifyThread(Context context, NotifyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Stops once the path is set (done) or the length is negative (failed); an interrupt also
        // ends it.
        while (handler.getFilelength() >= 0 && handler.getLocalFilePath() == null) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            // A length of 0 posts nothing, so no progress is shown before the total is known.
            if (handler.getFilelength() > 0 && handler.getLocalFilePath() == null) {
                Filehelper.sendMsg(1, handler);
            }
        }
    }
}

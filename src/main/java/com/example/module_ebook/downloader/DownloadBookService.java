package com.example.module_ebook.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The e-book download service, alive while the book list is open; cancel() stops the running one.
 */
public class DownloadBookService extends Service {
    private static DownloadBookService running;

    public static void cancel() {
        if (running != null) {
            running.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Runs the update download on its own thread and reports through the shared NotifyHandler: the
 * total length first, the bytes done after each chunk, then the local path and message 2, or
 * length -1 and message -1 on any exception. NotifyThread reads the same fields to decide when to
 * stop.
 */
package com.example.module.main.version;

import android.content.Context;

import com.example.module.common.http.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the new version's file into the app's cache and keeps the handler's lengths up to date;
 * ends with what=2 (done) or what=-1 (failed, the file length then set to -1).
 */
public class DownloadThread extends Thread {

    private final Context context;
    private final NotifyHandler handler;
    private final String apkUrl;

    public DownloadThread(Context context, NotifyHandler handler, String apkUrl) {
        this.context = context;
        this.handler = handler;
        this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
        // Named after the URL's last path segment, so a URL ending in /app.apk is saved as app.apk
        // in the cache directory.
        File file = new File(context.getCacheDir(), apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
        try {
            URLConnection conn = new URL(OkHttpUtil.redirect(apkUrl)).openConnection();
            conn.connect();
            handler.setFilelength(conn.getContentLength());
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                int done = 0;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    handler.setDownloadFileLength(done);
                }
            }
            // Set only after both streams are closed and before message 2, so the file is complete
            // whenever the path is non-null.
            handler.setLocalFilePath(file.getAbsolutePath());
            Filehelper.sendMsg(2, handler);
        } catch (Exception e) {
            // A negative length ends NotifyThread's loop.
            handler.setFilelength(-1);
            Filehelper.sendMsg(-1, handler);
        }
    }
}

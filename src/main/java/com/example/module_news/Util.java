package com.example.module_news;

import com.example.module.common.http.OkHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Attachment helpers of the news detail.
 */
public class Util {

    /** The extension of the URL's file name ("pdf"), or "" when it has none. */
    public static String getFileType(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Downloads the URL to dir/fileName on the calling thread: 0 when downloaded, 1 when the file is
     * already there, -1 when the download failed.
     */
    public static int downFile(String url, String dir, String fileName) {
        File file = new File(dir, fileName);
        if (file.exists()) {
            return 1;
        }
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(OkHttpUtil.redirect(url)).openConnection();
            if (conn.getResponseCode() != 200) {
                return -1;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            return 0;
        } catch (Exception e) {
            file.delete();
            return -1;
        }
    }
}

/*
 * Checks for a newer app version and offers to download it. startCheck reads a small remote text
 * file on a background thread and posts its text to an inner Handler. The handler compares the
 * version in it with the installed versionName and shows a non-cancellable dialog when the remote
 * one is newer. Pressing the button starts a download thread and a notification thread that share
 * one NotifyHandler.
 */
package com.example.module.main.version;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.module.common.http.OkHttpUtil;
import com.example.module.main.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CheckVersion {
    private Context context;
    /**
     * Content length reported by the server for the version file; URLConnection gives -1 when the
     * server sends none.
     */
    private int fileSize;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates this object, so
     * showDialog runs there. Code 0 carries the file text, and code 1 marks a failed fetch, which
     * is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The text is split on semicolons, so "2.1;X" gives version 2.1 and download
                    // address X. Text with no semicolon leaves only fields[0], and no dialog is
                    // shown.
                    String[] fields = msg.getData().getString("ver").split(";");
                    // A positive result means the remote version is newer than the installed one.
                    if (compareVersion(fields[0], systemVerName()) > 0 && fields.length > 1)
                        showDialog(fields[0], fields[1].trim());
                    break;
                case 1:
                    break;
            }
        }
    };

    public CheckVersion(Context context) {
        this.context = context;
    }

    /**
     * Network access has to stay off the calling thread; any exception is only printed, so the
     * caller never gets a result back.
     */
    public void startCheck() {
        new Thread() {
            public void run() {
                try {
                    down_file("http://updates.example:8080/update/app/androidupdate.ini", "/sdcard/");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void down_file(String url, String path) throws IOException {
        URL myURL = new URL(OkHttpUtil.redirect(url));
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is;
        // A failed open is reported as code 1 and ends the method without reading anything.
        try {
            is = conn.getInputStream();
        } catch (Exception ex) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
            return;
        }
        this.fileSize = conn.getContentLength();
        if (this.fileSize <= 0) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        if (is == null) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
        // The whole body is read into memory in 1 KB chunks, with each write copying only the n
        // bytes that read returned.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = is.read(buf)) != -1) {
            content.write(buf, 0, n);
        }
        // new String without a charset decodes the bytes with the platform default charset.
        sendMsg(new String(content.toByteArray()));
        try {
            is.close();
        } catch (Exception ex) {
            Log.e("tag", "error: " + ex.getMessage(), ex);
        }
    }

    private void sendMsg(String content) {
        String ver = content.replaceAll("", "");
        // Empty text sends no message, so no dialog can appear.
        if (ver.equals(""))
            return;
        Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putString("ver", ver);
        msg.setData(bundle);
        handler.sendMessage(msg);

    }

    /** Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9. */
    private static int compareVersion(String ver1, String ver2) {
        // Parts are compared left to right until one differs. For example, 1.10 against 1.9
        // compares 1 with 1, then 10 with 9, and returns 1. A missing part counts as 0, so 2 and
        // 2.0 are equal.
        String[] parts1 = ver1.trim().split("\\.");
        String[] parts2 = ver2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = versionPart(parts1, i) - versionPart(parts2, i);
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    /** The leading digits of the i-th part, 0 where there are none. */
    private static int versionPart(String[] parts, int i) {
        // Everything from the first non-digit onward is dropped, so 3beta gives 3 and rc1 gives 0.
        // A digit run too long for int makes parseInt throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails;
     * compareVersion treats that empty string as version 0.
     */
    public String systemVerName() {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void showDialog(String ver, final String apkURL) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        // show() comes before setContentView because the dialog installs its own layout when it is
        // first shown, which would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_playnextnode);
        TextView title = (TextView) window.findViewById(R.id.dialog_title);
        title.setText("版本更新提示");

        TextView content = (TextView) window.findViewById(R.id.dialog_content);
        content.setText("有新版本" + ver + "(当前系统版本是" + systemVerName() + ")");

        // The only listener attached here is on this button, and the dialog cannot be cancelled,
        // so this button is the way the dialog gets dismissed from this code.
        Button btn_confim = (Button) window.findViewById(R.id.btn_confim);
        btn_confim.setText("更新");
        btn_confim.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // A new NotifyHandler is created on the click thread and shared by
                // Filehelper.sendMsg and both threads. Because NotifyHandler posts under one fixed
                // notification id, every message they send it updates the same entry.
                NotifyHandler lNotifyHandler = new NotifyHandler(context);
                Filehelper.sendMsg(0, lNotifyHandler);
                DownloadThread downloadThread = new DownloadThread(context, lNotifyHandler, apkURL);
                downloadThread.start();
                NotifyThread lNotifyThread = new NotifyThread(context, lNotifyHandler);
                lNotifyThread.start();
            }
        });

    }
}

/*
 * Shows and updates a download progress notification, then installs the downloaded package when
 * the download finishes. The constructor builds one notification with a custom RemoteViews layout,
 * using a low-importance channel on API 26 and above and NotificationCompat below that. Other code
 * sets filelength, downloadFileLength and localFilePath through the setters and sends messages: 0
 * shows 0%, 1 shows the current percentage and total size, 2 reports success and starts
 * installation, and -1 reports failure. Installation goes ahead only when the downloaded archive
 * has this app's package name and the same signing certificates.
 */
package com.example.module.main.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.example.module.main.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;

public class NotifyHandler extends Handler {
    private Context mContext;
    /**
     * Optional control that is enabled again when the download succeeds or fails; null is allowed
     * and then skipped.
     */
    private View view;
    /**
     * Every notify and cancel call uses this id, so each message updates or removes the same
     * notification.
     */
    private final int NotificationID = 100;
    String channelId ="com.jyzx.nnwan";
    String channelName = "南泥湾";
    /**
     * Bytes received so far; together with filelength it sets the progress bar and the percentage.
     */
    private int downloadFileLength;
    /**
     * Total download size in bytes. It must be nonzero before a code 1 message arrives, because it
     * is the divisor of the percentage; a zero here throws ArithmeticException.
     */
    private int filelength;
    /**
     * Path of the downloaded package, read when code 2 arrives. It must be set by then, or new
     * File throws NullPointerException.
     */
    public String localFilePath;
    /**
     * Built once in the constructor; both branches leave contentView set, and every case in
     * handleMessage relies on that.
     */
    Notification notification = null;
    NotificationManager manager;
    /**
     * Assigned only on the pre-26 path and stays null otherwise.
     */
    android.support.v4.app.NotificationCompat.Builder notificationBuilder = null;

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(int downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public int getFilelength() {
        return filelength;
    }

    public void setFilelength(int filelength) {
        this.filelength = filelength;
    }

    /**
     * Needs a Context that can supply the notification service. The notification is built here but
     * not posted until a message arrives.
     */
    public NotifyHandler(Context pContext) {
        mContext = pContext;
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判断版本大小是26以上跟26以下.
            // 创建渠道
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);//设置渠道的重要程度
            // 通知管理者创建的渠道
            manager.createNotificationChannel(mChannel);
            // 创建通知的构建类
            notification = new Notification.Builder(mContext)
                    // 设置渠道id
                    .setChannelId(channelId)
                    //设置通知内容
                    .setContentText("下载")
                    // 设置icon
                    .setSmallIcon(R.drawable.logo)
                    .build();
            // FLAG_NO_CLEAR stops a clear-all action from removing the notification while the
            // download runs.
            notification.flags = Notification.FLAG_NO_CLEAR;
            // The progress layout is attached after build, so later updates change its views
            // through notification.contentView.
            notification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout);
            notification.contentIntent = PendingIntent.getActivity(mContext,0,new Intent(),PendingIntent.FLAG_UPDATE_CURRENT);

        } else {//版本大小是26以下.
            // setOngoing keeps the notification from being swiped away on older versions, matching
            // FLAG_NO_CLEAR on the other path.
            notificationBuilder = new NotificationCompat.Builder(mContext)
                    .setContentText("下载").setSmallIcon(R.drawable.logo)
                    .setChannelId(channelId)
                    .setOngoing(true);
            // setContent places the progress layout in the built notification's contentView, the
            // same field that the API 26 path assigns directly.
            notificationBuilder.setContent(new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout));
            notificationBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
            notification = notificationBuilder.build();

        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void handleMessage(Message msg) {
        // Messages that arrive while the handling thread is interrupted change nothing, although
        // super.handleMessage still runs.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    Log.e("notification", "notification0");
                    // The bar's maximum is filelength and its value is downloadFileLength; the
                    // false argument keeps it determinate.
                    notification.contentView.setProgressBar(R.id.pb, filelength,
                            downloadFileLength, false);
                    notification.contentView.setTextViewText(
                            R.id.progresscounttv, "0%");
                    notification.contentView.setTextViewText(R.id.appname,
                            mContext.getString(R.string.app_name));
                    manager.notify(NotificationID, notification);
                    break;
                case 1:
                    notification.contentView.setProgressBar(R.id.pb, filelength,
                            downloadFileLength, false);
                    // The product is computed in long so that downloadFileLength times 100 cannot
                    // overflow int for files above about 21 million bytes. For example, 512000 of
                    // 2048000 bytes gives 25.
                    int count = (int) ((downloadFileLength * 100L) / filelength);
                    Log.e("notification", "notification" + count);
                    notification.contentView.setTextViewText(
                            R.id.progresscounttv, count + "%");
                    notification.contentView.setTextViewText(R.id.appname,
                            mContext.getString(R.string.app_name) + "(" + getSize(filelength) + ")");
                    manager.notify(NotificationID, notification);
                    break;
                case 2:
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(
                            R.id.progresscounttv, "下载成功");
                    // The success text is posted and then cancelled at once, so the notification
                    // is gone before installation starts.
                    manager.notify(NotificationID, notification);
                    manager.cancel(NotificationID);
                    // A signature mismatch in installApp only logs, and the downloaded file is
                    // left where it is.
                    installApp(mContext, new File(localFilePath));
                    if (view != null)
                        view.setEnabled(true);
                    break;
                case -1:
                    // Assigning the flag instead of OR-ing it replaces FLAG_NO_CLEAR and the
                    // ongoing state, so the failure notice can be dismissed. It stays visible
                    // until then.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(
                            R.id.progresscounttv, "下载失败");
                    manager.notify(NotificationID, notification);
                    if (view != null)
                        view.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }

    public static void installApp(Context context, File file) {
        // A file that fails the signature check never reaches the installer from here; the method
        // only logs and returns.
        if (!hasSameSignature(context, file)) {
            Log.e("notification", "package signature mismatch");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file:// Uri may not leave the app, so the installer gets a content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // sit under a path that provider exposes; otherwise getUriForFile throws
            // IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.jyzx.nnwan.fileProvider", file), "application/vnd.android.package-archive");
            // Without this grant the installer could not open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // NEW_TASK is required because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, declares this
     * app's package name, and has a signature set equal to the installed app's. A failed lookup of
     * the installed package gives false.
     */
    private static boolean hasSameSignature(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Comparing sets ignores order and duplicates, and Signature equality compares the
            // certificate bytes.
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Formats a byte count with two-decimal HALF_UP rounding through BigDecimal. For example, 800
     * gives 800B, 1536 gives 1.5K, 1500000 gives 1.43M and 3145728 gives 3.0M; the double's own
     * toString decides how many digits appear, so 1.50 prints as 1.5.
     */
    private String getSize(long bytes) {
        if (bytes >= 1024 * 1024) {
            double f = bytes / (double) (1024 * 1024);
            BigDecimal bg = new BigDecimal(f);
            f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f + "M";
        } else if (bytes < 1024 * 1024 && bytes >= 1024) {
            double f = bytes / (double) 1024;
            BigDecimal bg = new BigDecimal(f);
            f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f + "K";
        } else if (bytes < 1024) {
            return bytes + "B";
        }
        return "";
    }
}

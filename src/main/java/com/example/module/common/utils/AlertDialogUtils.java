package com.example.module.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.bean.User;

/**
 * The app's shared dialogs. The given dialog is the caller's field and may be null: a new one is shown.
 */
public class AlertDialogUtils {

    private static final String SERVICE_PHONE = "0000-0000000";

    /** The 401 dialog shown last: one at a time on a screen, whichever of its parts asks. */
    private static AlertDialog shown401;

    /** The session has expired: the user is logged out and sent to the login screen. */
    public static AlertDialog show401Dialog(AlertDialog alertDialog, final Context context, final boolean isFinish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return alertDialog;
        }
        if (shown401 != null && shown401.isShowing() && shown401.getOwnerActivity() == context) {
            return shown401;
        }
        alertDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录已过期，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toLogin(context);
                        // the launcher's main screen stays: the login comes back to it
                        if (isFinish && context instanceof Activity && !isLauncher(context)) {
                            ((Activity) context).finish();
                        }
                    }
                }).create();
        if (context instanceof Activity) alertDialog.setOwnerActivity((Activity) context);
        alertDialog.show();
        shown401 = alertDialog;
        return alertDialog;
    }

    /** Asks before logging out; yes clears the user and opens the login screen. */
    public static AlertDialog showExitLogin(AlertDialog alertDialog, final Context context) {
        alertDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定退出登录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toLogin(context);
                    }
                }).create();
        alertDialog.show();
        return alertDialog;
    }

    /** The service phone; 拨打 opens the dialer with it. */
    public static AlertDialog showContactUs(AlertDialog alertDialog, final Activity activity) {
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle("联系客服")
                .setMessage("客服电话：" + SERVICE_PHONE)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
                    }
                }).create();
        alertDialog.show();
        return alertDialog;
    }

    /** Asks before clearing the image cache (memory now, disk on a worker thread). */
    public static AlertDialog showClearCacheDialog(AlertDialog alertDialog, final Activity activity) {
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定清除缓存吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Glide.get(activity).clearMemory();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(activity).clearDiskCache();
                            }
                        }).start();
                        ToastUtils.showShortToast("缓存已清除");
                    }
                }).create();
        alertDialog.show();
        return alertDialog;
    }

    private static boolean isLauncher(Context context) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launcher != null && context.getClass().getName().equals(launcher.getComponent().getClassName());
    }

    private static void toLogin(Context context) {
        User.getInstance().reset();
        User.getInstance().save();
        if (context instanceof Activity) {
            ARouter.getInstance().build("/main/LoginActivity").navigation((Activity) context, 101);
        } else {
            ARouter.getInstance().build("/main/LoginActivity").navigation(context);
        }
    }
}

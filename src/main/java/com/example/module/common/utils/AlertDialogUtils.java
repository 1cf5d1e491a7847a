package com.example.module.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.bean.User;

/**
 * The app's shared dialogs. The given dialog is the caller's field and may be null: a new one is shown.
 */
public class AlertDialogUtils {

    /** The session has expired: the user is logged out and sent to the login screen. */
    public static AlertDialog show401Dialog(AlertDialog alertDialog, final Context context, final boolean isFinish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return alertDialog;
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
                        if (isFinish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }).create();
        alertDialog.show();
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

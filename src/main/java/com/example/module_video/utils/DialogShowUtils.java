/*
 * Shows a non-cancellable dialog built from the dialog_401 layout, either to report a message or
 * to force the user back to login. Both methods share one static AlertDialog, so opening either
 * dialog first dismisses whichever one was already showing.
 */
package com.example.module_video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.bean.User;
import com.example.module_video.R;

public class DialogShowUtils {

    /**
     * Holds the only open dialog; each show replaces it, so at most one dialog from this class is
     * visible.
     */
    private static  AlertDialog alertDialog;

    public static void  showMessageDialog(final Activity activity,String message) {
        if (alertDialog!=null){
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // The content view is set after show() so that AlertDialog's own layout, installed when it
        // is first shown, does not overwrite it.
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_401);
        Button btn_confim = (Button) window.findViewById(R.id.btn_confim);
        TextView messageDlgTv=(TextView) window.findViewById(R.id.messageDlgTv);
        messageDlgTv.setText(message);
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Confirming also closes the calling activity, so the user cannot stay on the
                // screen that produced the message.
                activity.finish();
            }
        });
    }
    public static  void showLoginOutDialog(final Context context){
        if (alertDialog!=null){
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_401);
        Button btn_confim = (Button) window.findViewById(R.id.btn_confim);
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The app navigates to the login route before the User singleton is reset, so the
                // sign and other user data are cleared as the login screen opens.
                ARouter.getInstance().build("/main/LoginActivity").navigation();
                User.getInstance().reset();
            }
        });
    }
}

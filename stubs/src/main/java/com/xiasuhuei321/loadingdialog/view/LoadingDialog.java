package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the xiasuhuei321 loadingdialog library (not served by Maven Central), written from this
 * app's calls: a small dialog with a spinner and a text, that the back key closes unless it is intercepted.
 */
public class LoadingDialog {

    private final Dialog dialog;
    private final TextView textView;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        layout.addView(textView);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setLoadingText(String text) {
        textView.setText(text);
        return this;
    }

    /** true keeps the dialog open on the back key. */
    public LoadingDialog setInterceptBack(boolean intercept) {
        dialog.setCancelable(!intercept);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    /** Reports success: says so and closes. */
    public void loadSuccess() {
        textView.setText("加载成功");
        close();
    }
}

/*
 * Subclasses show and hide the dialog themselves; the base only creates it after super.onCreate
 * and dismisses it when the screen is destroyed.
 */
package com.example.module.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.module.common.utils.ToastUtils;

/**
 * Base of the app's screens: a loading dialog ready from onCreate and a short toast.
 */
public class BaseActivity extends AppCompatActivity {

    public ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog needs this activity as its context, so it exists only from onCreate on and is
        // null before that.
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}

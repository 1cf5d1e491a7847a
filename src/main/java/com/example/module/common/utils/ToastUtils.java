/*
 * Shows toasts through the application context, so no activity is needed; showShortToastSafe first
 * moves to the main thread through a Handler.
 */
package com.example.module.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.module.common.base.BaseApplication;

/**
 * Toasts shown with the application's context.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        Toast.makeText(BaseApplication.getIns(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(BaseApplication.getIns(), msg, Toast.LENGTH_LONG).show();
    }

    /** A short toast from any thread. */
    public static void showShortToastSafe(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }
}

package com.example.module.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private int visibleHeight;

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // a change of more than 200 px is the keyboard coming or going
            if (visibleHeight != 0 && visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
            } else if (visibleHeight != 0 && height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
            }
            if (visibleHeight == 0 || Math.abs(height - visibleHeight) > 200) {
                visibleHeight = height;
            }
        });
    }
}

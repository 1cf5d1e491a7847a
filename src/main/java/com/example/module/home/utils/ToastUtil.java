package com.example.module.home.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module.home.R;

/**
 * A toast in the middle of the screen, drawn from the given layout (its TextView toastTv holds the text).
 */
public class ToastUtil {

    private Toast toast;

    public ToastUtil(Context context, int layoutId, String text) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.toastTv)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}

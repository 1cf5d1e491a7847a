/*
 * A full-width popup for sending feedback, made from popup_feedback. Its button, text box and
 * image grid are public fields, so the owner attaches the submit and image behaviour after
 * building it. Focus and outside-touch settings are applied before it is shown.
 */
package com.example.module.home.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.module.home.R;
import com.example.module.home.widget.gridimageview.GridImageView;

/**
 * 反馈窗口: the text, the chosen images and the submit button; the fragment sets what they do.
 */
public class FeedBackPopuWindow extends PopupWindow {

    public Button submitFBackBtn;
    public EditText feedbackEt;
    public GridImageView<String> mGridImageView;

    public FeedBackPopuWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_feedback, null);
        submitFBackBtn = (Button) view.findViewById(R.id.submitFBackBtn);
        feedbackEt = (EditText) view.findViewById(R.id.feedbackEt);
        // The cast to GridImageView<String> is unchecked; the grid is expected to hold image paths
        // as strings.
        mGridImageView = (GridImageView<String>) view.findViewById(R.id.feedbackGiv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText get the keyboard inside the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // With outside touch enabled, the transparent background is what lets a tap outside the
        // popup dismiss it on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

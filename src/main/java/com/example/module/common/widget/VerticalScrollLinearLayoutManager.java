package com.example.module.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager of the sign-up course pages.
 */
public class VerticalScrollLinearLayoutManager extends LinearLayoutManager {

    public VerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }
}

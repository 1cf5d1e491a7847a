package com.example.module.common.utils;

import android.content.Context;

import com.example.module.common.base.BaseApplication;

/**
 * The application's context for code that has none of its own.
 */
public class Utils {
    public static Context getContext() {
        return BaseApplication.getIns();
    }
}

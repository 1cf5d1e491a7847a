package com.example.module.common.base;

import android.app.Application;

/**
 * The application every part reaches through {@link #getIns()}; the app's own Application extends it.
 */
public class BaseApplication extends Application {

    private static BaseApplication ins;

    public static BaseApplication getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
    }
}

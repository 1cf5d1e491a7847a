package com.example.module.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseApplication;

/**
 * The app's Application: what every screen needs before it starts.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}

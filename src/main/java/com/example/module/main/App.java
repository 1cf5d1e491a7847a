package com.example.module.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.base.BaseApplication;
import com.example.module_bracelet.bluetooth.BleManager;

/**
 * The app's Application: what every screen needs before it starts.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        BleManager.init(this);
    }
}

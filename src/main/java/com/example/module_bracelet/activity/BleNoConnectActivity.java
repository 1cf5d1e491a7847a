/*
 * Connects the bracelet when none is connected, then hands over to BleDayHealthInfoActivity and
 * closes itself. initData forwards at once if BleManager is already connected. Otherwise it takes
 * the device from the intent extras or from saved preferences and connects if Bluetooth is usable.
 * A connection advances through callbacks: connect success saves the device, service discovery
 * turns on notifications, and notification success opens the health screen. Request 1000 retries
 * after the user enables Bluetooth, and request 2000 receives a device picked on the scan screen.
 * showProgress and hideProgress dim the window and block touches while connecting.
 */
package com.example.module_bracelet.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.utils.ToastUtils;
import com.example.module_bracelet.Constant;
import com.example.module_bracelet.R;
import com.example.module_bracelet.bluetooth.BLEConnectCallback;
import com.example.module_bracelet.bluetooth.BleManager;
import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;
import com.example.module_bracelet.util.SharedPreferencesUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 通过扫描手环连接
 */
@Route(path = "/bracelet/BleNoConnectActivity")
public class BleNoConnectActivity extends AppCompatActivity {

    private Button connectDevice;

    private SharedPreferencesUtil util;
    /**
     * The device to connect. It is loaded from preferences, replaced by intent extras, and updated
     * after a successful connection; the request-1000 retry reuses it.
     */
    private String deviceAddress;
    private String deviceName;
    private ProgressBar progressBar;

    private RelativeLayout back;

    private BleManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connect);
        util = SharedPreferencesUtil.getInstance(this);
        manager = BleManager.getInstance();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.colorPrimaryRed)
                .init();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        connectDevice = findViewById(R.id.connect_device);
        back = findViewById(R.id.modifyPwBackRl);
    }


    private void initListener() {
        connectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BleNoConnectActivity.this, BleScanActivity.class);
                intent.putExtra("needCallback", true);
                startActivityForResult(intent, 2000);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        deviceAddress = util.getDeviceAddress("");
        deviceName = util.getDeviceName("");

        // When a device is already connected, the screen forwards straight to the health screen
        // and returns, so initData starts no second connection.
        if (manager.isConnect()) {
            Intent intent = new Intent(BleNoConnectActivity.this, BleDayHealthInfoActivity.class);
            //避免从桌面启动程序后，会重新实例化入口类的activity
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            BleNoConnectActivity.this.finish();
            return;
        }

        // An address passed in the launching intent is connected instead of the saved one.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            deviceAddress = getIntent().getStringExtra("address");
            deviceName = getIntent().getStringExtra("name");
        }

        // The device is connected only when Bluetooth is already usable. Otherwise
        // checkBleEnable has asked to turn it on, and the result handler retries.
        if (checkBleEnable() && !TextUtils.isEmpty(deviceAddress)) {

            connect(deviceAddress, deviceName);
        }
    }

    /**
     * 检查蓝牙是否可用，如果不可用，请求打开蓝牙
     */
    private boolean checkBleEnable() {
        // 手机硬件支持蓝牙
        if (!manager.isSupport()) {
            ToastUtils.showShortToast("设备不支持蓝牙");
            return false;
        }

        // 判断手机硬件是否支持BLE蓝牙功能
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.showShortToast("设备不支持BLE蓝牙");
            return false;
        }

        // 打开蓝牙
        if (!manager.enable()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1000);
            return false;
        }
        return true;
    }

    /**
     * Activity返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // An empty address means no device was saved or passed in, so the user has to pick
                // one with the connect button.
                if (!TextUtils.isEmpty(deviceAddress)) {
                    connect(deviceAddress, deviceName);
                }
            } else {
                ToastUtils.showShortToast("请手动打开蓝牙");
            }
        } else if (requestCode == 2000 && resultCode == 2001 && data != null) {
            String address = data.getStringExtra("address");
            String name = data.getStringExtra("name");
            connect(address, name);
        }
    }

    /**
     * 连接手环
     *
     * @param address
     * @param name
     */
    private void connect(String address, String name) {
        showProgress();
        // The BleDeviceInfo is built with the device's own reported name, while the name argument
        // is what gets saved to preferences.
        BluetoothDevice device = manager.getDevice(address);
        manager.connect(new BleDeviceInfo(device, 0, device.getName()), new BLEConnectCallback() {
            @Override
            public void onConnectSuccess() {
                // The device is saved only after a successful connection, so later launches
                // reconnect to the last working bracelet.
                util.putDeviceAddress(address);
                util.putDeviceName(name);
                deviceAddress = address;
                deviceName = name;
                hideProgress();
            }

            @Override
            public void onConnectFailure(int errorType) {
                // Only errorType 1 shows a toast; other failure types just hide the progress.
                if (1 == errorType) {
                    ToastUtils.showShortToast("连接失败");
                }
                hideProgress();
            }

            @Override
            public void onDiscoverSuccess() {
                // Discovery is followed by enabling notifications on the notify characteristic of
                // the service, using the UUIDs from Constant. Its success is reported through
                // onNotiySuccess.
                manager.setCharacteristicNotification(Constant.SERVICE_DATA, Constant.NOTIY_Characteristic, Constant.NOTIY, true);
            }

            // The connection counts as complete only once notifications are on. The flags reuse an
            // existing health screen instance instead of stacking a new one.
            @Override
            public void onNotiySuccess() {
                ToastUtils.showShortToast("连接成功");
                Intent intent = new Intent(BleNoConnectActivity.this, BleDayHealthInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                hideProgress();
                BleNoConnectActivity.this.finish();
            }
        });
    }

    private void showProgress() {
        // The bar is created once and added centred over the content view; later calls only make
        // it visible again.
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            //先把progressbar从parent中remove
            ViewGroup mProgresFather = (ViewGroup) progressBar.getParent();
            if (mProgresFather != null) {
                mProgresFather.removeView(progressBar);
            }
            ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.addView(progressBar);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(layoutParams);
        }

        progressBar.setVisibility(View.VISIBLE);

        // 降低窗口透明度，跟dialog类似
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Alpha 0.6 dims the whole window, and FLAG_NOT_TOUCHABLE blocks input until hideProgress
        // clears both.
        wlp.alpha = 0.6f;
        this.getWindow().setAttributes(wlp);
        // 连接期间屏蔽触摸事件
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideProgress() {
        // If showProgress never ran, there is nothing to restore.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.alpha = 1.0f;
            this.getWindow().setAttributes(wlp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}

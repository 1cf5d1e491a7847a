/*
 * Reports each newly found device, then the end of a scan.
 */
package com.example.module_bracelet.bluetooth;

import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;

/**
 * 蓝牙扫描状态回调
 */
public interface IScanBleCallback {
    void onScan(BleDeviceInfo deviceInfo);

    void onCancelScan();
}

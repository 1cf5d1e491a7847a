/*
 * Receives the stages of a device connection, including failures with a numeric reason.
 */
package com.example.module_bracelet.bluetooth;

/**
 * 连接过程回调接口
 */
public interface BLEConnectCallback {
    void onConnectSuccess();

    void onConnectFailure(int reason);

    void onDiscoverSuccess();

    void onNotiySuccess();
}

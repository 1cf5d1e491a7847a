/*
 * Receives the raw bytes of each characteristic change notification.
 */
package com.example.module_bracelet.bluetooth;

public interface BLEReadCallback {
    void onReadData(byte[] bytes);
}

package com.example.module_bracelet.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by the scan, with its signal and the name read from its advertisement. Two infos
 * are equal when they are the same device.
 */
public class BleDeviceInfo {
    private BluetoothDevice device;
    private int rssi;
    private String deviceName;

    public BleDeviceInfo(BluetoothDevice device, int rssi, String deviceName) {
        this.device = device;
        this.rssi = rssi;
        this.deviceName = deviceName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDeviceInfo && device != null && device.equals(((BleDeviceInfo) o).device);
    }

    @Override
    public int hashCode() {
        return device == null ? 0 : device.hashCode();
    }
}

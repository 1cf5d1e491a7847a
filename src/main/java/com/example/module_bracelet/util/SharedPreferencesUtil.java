package com.example.module_bracelet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bracelet last connected, kept for reconnecting.
 */
public class SharedPreferencesUtil {
    private SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("bracelet", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // the system keeps one SharedPreferences per name, so a wrapper per caller is enough
        return new SharedPreferencesUtil(context);
    }

    public String getDeviceAddress(String defValue) {
        return sp.getString("deviceAddress", defValue);
    }

    public String getDeviceName(String defValue) {
        return sp.getString("deviceName", defValue);
    }

    public void putDeviceAddress(String address) {
        sp.edit().putString("deviceAddress", address).apply();
    }

    public void putDeviceName(String name) {
        sp.edit().putString("deviceName", name).apply();
    }
}

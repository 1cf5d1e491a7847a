package com.example.module_video.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class ImeiUtils {

    /** The device's IMEI; where the system withholds it (no READ_PHONE_STATE, Android 10+), its ANDROID_ID. */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei != null) return imei;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Checks the GPS provider through LocationManager and can show a dialog whose positive button
 * opens the system location settings; callers decide when to check and when to show it.
 */
package com.example.trainclass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Whether the device's GPS is on, and the dialog that sends the user to turn it on.
 */
public class GpsUtil {

    /**
     * True only when the GPS provider is enabled; network location being on does not count.
     */
    public static boolean isGPSOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The context must be able to host a dialog; cancel only dismisses, and the settings screen is
     * started from this same context.
     */
    public static void showGPsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("签到需要定位，请打开GPS")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).show();
    }
}

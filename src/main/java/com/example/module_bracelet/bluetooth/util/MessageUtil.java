/*
 * Wraps a BLE action, its message text and raw bytes into a BleActionData and posts it to an
 * Android Handler inside a Bundle under the key "data".
 */
package com.example.module_bracelet.bluetooth.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.module_bracelet.bean.BleActionData;

public class MessageUtil {

    public static void sendMessage(Handler handler, String action, String message, byte[] value) {
        BleActionData actionData = new BleActionData();
        actionData.setAction(action);
        actionData.setMessage(message);
        actionData.setValue(value);
        // Builds the parcel first, then delegates, so a null handler still allocates the object
        // but posts nothing.
        sendMessage(handler, actionData);
    }

    public static void sendMessage(Handler handler, BleActionData data) {
        // A null handler makes the call a silent no-op; receivers must read the parcelable back
        // with the same "data" key.
        if (handler != null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", data);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}

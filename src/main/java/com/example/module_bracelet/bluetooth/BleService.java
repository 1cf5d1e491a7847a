/*
 * Bound service that owns the BluetoothGatt connection and the CommunHandler that turns its events
 * into callbacks. BleManager binds it, gets this instance through BleBinder, and calls connect. It
 * then routes notification setup, reads and writes here. Those act on the stored gatt and return
 * silently when the gatt, service, characteristic or descriptor is missing. Connection state comes
 * from the current handler, so it reads false before connect and after disconnect.
 */
package com.example.module_bracelet.bluetooth;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;
import com.example.module_bracelet.bluetooth.util.ResolveData;

import java.util.UUID;

public class BleService extends Service {
    // 蓝牙操作服务类的纽带
    private BleBinder mBinder = new BleBinder();

    private BluetoothGatt gatt;

    private BleManager.CommunHandler communHandler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void connect(Context context, BleDeviceInfo deviceInfo, boolean isAuto, BLEConnectCallback callback) {
        // Pending messages on the previous handler are discarded before a new handler replaces it;
        // each connection gets its own handler inside its GATT callback.
        if (communHandler != null) {
            communHandler.removeCallbacksAndMessages(null);
            communHandler = null;
        }
        communHandler = new BleManager.CommunHandler();
        // 创建蓝牙连接
        gatt = deviceInfo.getDevice().connectGatt(context, isAuto, new BleManager.BLEGattCallback(communHandler));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void disconnect() {
        gatt.disconnect();
        // Dropping the handler makes isConnect report false right away, without waiting for the
        // disconnect event.
        if (communHandler != null) {
            communHandler.removeCallbacksAndMessages(null);
            communHandler = null;
        }
    }

    /**
     * 调用需要订阅的ble
     * @param serviceUUID
     * @param characteristicUUID
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void setCharacteristicNotification (UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID, boolean enable) {
        if (gatt == null) {
            return;
        }
        // 获得服务
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        // 获得需要订阅通知的characteristic
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        // 设置通知
        gatt.setCharacteristicNotification(characteristic, enable);
        // 需要写入descriptor后才能生效
        try {
            // Blocks the calling thread for 20 ms between the local enable and the descriptor
            // write.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
        if (descriptor == null) {
            return;
        }
        // The write result comes back in onDescriptorWrite, which reports NOTIY_SUCCESS or
        // CONNECT_FAILURE.
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (gatt == null) {
            return;
        }
        gatt.writeDescriptor(descriptor);
    }

    /**
     * 从ble中读取数据
     * @param characteristic
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void readValue(BluetoothGattCharacteristic characteristic) {
        if (gatt == null) {
            return;
        }
        gatt.readCharacteristic(characteristic);
    }

    /**
     * 通过蓝牙向ble写数据
     * @param serviceUUID           服务uuid
     * @param characteristicUUID    特征uuid
     * @param value                 对应的值
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeValue(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        if (gatt == null) {
            return;
        }
        if (value == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(serviceUUID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return;
        }
        // The value is stored on the characteristic, then sent; completion is only logged in
        // onCharacteristicWrite, and device data reaches the app through onCharacteristicChanged.
        characteristic.setValue(value);
        Log.i("TAG", "writeValue: " + ResolveData.byte2Hex(value));
        gatt.writeCharacteristic(characteristic);
    }

    public boolean isConnect() {
        if (communHandler == null) {
            return false;
        }
        return communHandler.isConnect();
    }
}

/*
 * Process-wide singleton that drives BLE scanning and the GATT connection. init must run once
 * before getInstance, which returns null until then. Scans use the adapter's LE scan with a
 * 12-second auto-stop, and each device above an RSSI floor is reported once through
 * IScanBleCallback. The first connect binds BleService and connects from onServiceConnected; later
 * calls reuse the bound service. BLEGattCallback turns GATT events into handler messages, and
 * CommunHandler dispatches them to the static connectCallback and readCallback, so the latest
 * connect or sent write decides who hears events.
 */
package com.example.module_bracelet.bluetooth;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.example.module.common.utils.ToastUtils;
import com.example.module_bracelet.bean.BleActionData;
import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;
import com.example.module_bracelet.bluetooth.util.MessageUtil;
import com.example.module_bracelet.bluetooth.util.ResolveData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 通过单例的方式，管理整个应用程序的蓝牙Ble操作
 */
public class BleManager {
    private static final String TAG = "TAG";
    /**
     * Only init sets this.
     */
    private static BleManager instance;
    private Context context;
    private BluetoothAdapter btAdapter;
    private Handler mHandler;
    // 过滤信号值
    private int minRssi = -100;
    /**
     * True from startLeScan until the timeout or a stop call; a stop request while false returns
     * early without calling onCancelScan.
     */
    private boolean isScaning = false;
    /**
     * Cleared at each scan start, so a device is reported at most once per scan.
     */
    private List<BleDeviceInfo> scanDeviceList;
    private List<BleDeviceInfo> boundDeviceList;
    private BleService service;
    /**
     * Serves as the "already bound" marker: connect binds only while this is null, and
     * onServiceDisconnected resets it so the next connect binds again.
     */
    private Intent serviceIntent;
    private BluetoothAdapter.LeScanCallback scanBleCallback;

    /**
     * Static so the static CommunHandler can reach them. Every connect call replaces
     * connectCallback, and every write that is sent replaces readCallback.
     */
    private static BLEConnectCallback connectCallback;
    private static BLEReadCallback readCallback;

    /**
     * 私有化构造器
     * @param context
     */
    private BleManager(Context context) {
        this.context = context;
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        scanDeviceList = new ArrayList<BleDeviceInfo>();
        boundDeviceList = new ArrayList<BleDeviceInfo>();
        // A Handler built with no looper uses the calling thread's looper, so init must run on a
        // looper thread; the 12-second scan timeout runs there.
        mHandler = new Handler();
    }

    /**
     * 返回BleManager的唯一实例
     * @return
     */
    public static BleManager getInstance() {
        return instance;
    }

    /**
     * 初始化BleManager
     * @param context
     */
    public static void init(Context context) {
        // 判断实例是否存在
        if (instance == null) {
            // 线程同步
            synchronized (BleManager.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new BleManager(context);
                }
            }
        }
    }

    /**
     * 扫描设备
     * @param enable
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void scanBle(final boolean enable, final IScanBleCallback callback) {
        // 查看设备是否支持蓝牙
        if (btAdapter == null) {
            ToastUtils.showShortToast("设备不支持蓝牙");
            Log.e(TAG, "设备不支持蓝牙");
            return;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.showShortToast("设备不支持BLE蓝牙");
            Log.e(TAG, "设备不支持BLE蓝牙");
            return;
        }
        // 检查权限
        if (checkLocationPermission() == false) {
            ToastUtils.showShortToast("蓝牙需要定位权限");
            Log.e(TAG, "ACCESS_FINE_LOCATION未打开");
            return;
        }
        if (btAdapter.isEnabled() == false) {
            ToastUtils.showShortToast("蓝牙未开启");
            Log.e(TAG, "蓝牙未开启");
            return;
        }
        if (enable) {
            // Kept in the field: stopping must pass the callback the scan was started with.
            scanBleCallback = new ScanBleCallback(callback);
            // 12秒后自动停止扫描
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btAdapter.stopLeScan(scanBleCallback);
                    isScaning = false;
                    callback.onCancelScan();
                }
            }, 12000);
            // Cleared before the scan starts, so duplicate filtering in containDevice covers only
            // this scan.
            scanDeviceList.clear();
            // 开始扫描
            btAdapter.startLeScan(scanBleCallback);
            isScaning = true;
        } else {
            if (isScaning == false) {
                return;
            }
            // 停止扫描
            btAdapter.stopLeScan(scanBleCallback);
            // Cancels the pending 12-second timeout so onCancelScan is not reported twice;
            // mHandler carries only that timeout.
            mHandler.removeCallbacksAndMessages(null);
            isScaning = false;
            callback.onCancelScan();
        }
    }

    /**
     * 查看设备是否支持蓝牙
     * @return
     */
    public boolean isSupport() {
        return btAdapter != null;
    }

    /**
     * 开启蓝牙
     * @return
     */
    public boolean enable() {
        // The adapter turns on asynchronously; true means enabling has begun.
        return btAdapter.enable();
    }

    /**
     * 根据mac地址获得对应设备
     * @param mac
     * @return
     */
    public BluetoothDevice getDevice(String mac) {
        // getRemoteDevice throws IllegalArgumentException when the string is not a valid MAC
        // address.
        return btAdapter.getRemoteDevice(mac);
    }

    /**
     * 连接设备
     * @param deviceInfo
     */
    public void connect(BleDeviceInfo deviceInfo, BLEConnectCallback bleConnectCallback) {
        // Delegates with isAuto false, a direct connection attempt.
        this.connect(deviceInfo, false, bleConnectCallback);
    }

    public void connect(BleDeviceInfo deviceInfo, boolean isAuto, BLEConnectCallback bleConnectCallback) {
        // The first call only binds; the GATT connect happens later in onServiceConnected. If the
        // bind is still pending, service is null, and the call just updates connectCallback.
        if (serviceIntent == null) {
            serviceIntent = new Intent(context, BleService.class);
            Log.d(TAG, "onServiceConnected: 开始连接服务");
            context.bindService(serviceIntent, new BleServiceConnection(deviceInfo, isAuto, bleConnectCallback), Context.BIND_AUTO_CREATE);
        } else {
            if (service != null) {
                service.connect(context, deviceInfo, isAuto, bleConnectCallback);
            }
        }
        // Set on every call, including while binding is pending; CommunHandler reads this field
        // when GATT events arrive.
        connectCallback = bleConnectCallback;
    }

    /**
     * 断开当前连接
     */
    public void disconnect() {
        // The binding made in connect is not released here, so serviceIntent stays set, and a
        // later connect goes straight to the bound service.
        service.disconnect();
        context.stopService(serviceIntent);
    }

    /**
     * 设置Notification监听
     * @param serviceUUID   服务UUID
     * @param characteristicUUID    service已有的特征值UUID
     * @param descriptorUUID    特征值中的UUID描述符
     * @param enable
     */
    public void setCharacteristicNotification(UUID serviceUUID, UUID characteristicUUID, UUID descriptorUUID, boolean enable) {
        // Does nothing until the service is bound.
        if (service != null) {
            service.setCharacteristicNotification(serviceUUID, characteristicUUID, descriptorUUID, enable);
        }
    }

    /**
     * 写值
     * @param serviceUUID
     * @param characteristicUUID
     * @param value
     */
    public void writeValue(UUID serviceUUID, UUID characteristicUUID, byte[] value, BLEReadCallback callback) {
        // Sends only when bound and the handler's connected flag is true. readCallback is replaced
        // only when the write is sent, otherwise the previous listener keeps receiving
        // notifications.
        if (service != null) {
            if (instance != null) {
                if (service.isConnect()) {
                    service.writeValue(serviceUUID, characteristicUUID, value);
                    readCallback = callback;
                }
            }
        }
    }

    /**
     * 查看当前所需的定位权限
     * @return
     */
    private boolean checkLocationPermission() {
        boolean result = false;
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * 查看当前设备是否已存在
     * @param device
     * @return
     */
    private boolean containDevice(BleDeviceInfo device) {
        // Linear search that relies on BleDeviceInfo.equals to decide what counts as the same
        // device.
        boolean result = false;
        for (BleDeviceInfo info : scanDeviceList) {
            if (info.equals(device)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 扫描设备回调类
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    class ScanBleCallback implements BluetoothAdapter.LeScanCallback{

        private IScanBleCallback callback;

        public ScanBleCallback(IScanBleCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            // The name is taken from the raw advertising record; a null or empty result becomes a
            // placeholder.
            String deviceName = ResolveData.decodeDeviceName(scanRecord);
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "UNKNOWN DEVICE";
            }
            BleDeviceInfo info = new BleDeviceInfo(bluetoothDevice, rssi, deviceName);
            // Keeps a result only if the device is non-null and rssi is strictly above minRssi:
            // with -100, a reading of -100 is dropped and -99 is kept.
            if (bluetoothDevice != null && rssi > minRssi) {
                if (containDevice(info) == false) {
                    // Added before the callback fires, so repeated advertisements from this device
                    // are skipped for the rest of the scan.
                    scanDeviceList.add(info);
                    if (callback != null) {
                        callback.onScan(info);
                    }
                }
            }
        }
    }

    /**
     * GATT协议类
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static class BLEGattCallback extends BluetoothGattCallback {
        /**
         * Each GATT event is posted here as a message, so callbacks run on this handler's looper
         * thread instead of the Bluetooth callback thread.
         */
        private CommunHandler handler;

        public BLEGattCallback(CommunHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.d(TAG, "onConnectionStateChange: " + newState);
            // On connect, success is reported first, then service discovery starts; its result
            // arrives in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // 连接成功
                Log.d(TAG, "onConnectionStateChange: 连接成功");
                MessageUtil.sendMessage(handler, Constant.CONNECT_SUCCESS, "连接成功", null);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect with GATT_SUCCESS counts as a normal disconnect (reason 2 in
                // CommunHandler); any other status counts as a failed connection (reason 1).
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 断开连接
                    Log.d(TAG, "onConnectionStateChange: 断开连接");
                    MessageUtil.sendMessage(handler, Constant.DISCONNECT_SUCCESS, "断开连接", null);
                } else {
                    // 连接失败
                    Log.d(TAG, "onConnectionStateChange: 连接失败");
                    MessageUtil.sendMessage(handler, Constant.CONNECT_FAILURE, "连接失败", null);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // A failed discovery is only logged and reaches no callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MessageUtil.sendMessage(handler, Constant.DISCOVER_SUCCESS, "发现设备", null);
            } else {
                Log.d(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.d(TAG, "onCharacteristicRead: " + ResolveData.byte2Hex(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.d(TAG, "onCharacteristicWrite: " + ResolveData.byte2Hex(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.d(TAG, "onCharacteristicChanged: " + ResolveData.byte2Hex(characteristic.getValue()));
            // The changed value is read immediately and carried as the message payload, then
            // CommunHandler passes it to readCallback.
            MessageUtil.sendMessage(handler, Constant.READ_SUCCESS, "", characteristic.getValue());
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.d(TAG, "onDescriptorRead: " + ResolveData.byte2Hex(descriptor.getValue()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.d(TAG, "onDescriptorWrite: " + ResolveData.byte2Hex(descriptor.getValue()));
            // A successful descriptor write means notifications are configured; a failed one is
            // reported as a connection failure.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MessageUtil.sendMessage(handler, Constant.NOTIY_SUCCESS, "", null);
            } else {
                MessageUtil.sendMessage(handler, Constant.CONNECT_FAILURE, "", null);
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }
    }

    /**
     * Holds the arguments of the first connect until binding completes, because the service is not
     * yet available when bindService returns.
     */
    class BleServiceConnection implements ServiceConnection{
        private BleDeviceInfo deviceInfo;
        private BLEConnectCallback callback;
        private boolean isAuto;
        public BleServiceConnection(BleDeviceInfo deviceInfo, boolean isAuto, BLEConnectCallback callback) {
            this.deviceInfo = deviceInfo;
            this.isAuto = isAuto;
            this.callback = callback;
        }
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "onServiceConnected: " + "服务连接成功");
            // The cast works because BleService.onBind returns its local BleBinder.
            service = ((BleService.BleBinder)iBinder).getService();
            if (service != null) {
                service.connect(context, deviceInfo, isAuto, callback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d(TAG, "onServiceConnected: " + "服务断开连接");
            // Only the bound marker is cleared, so the next connect binds again; the service field
            // keeps its previous reference.
            serviceIntent = null;
        }
    }

    /**
     * Created per connection in BleService.connect; its connected flag belongs to that handler,
     * and BleService.isConnect reads it.
     */
    public static class CommunHandler extends Handler {
        private boolean isConnect = false;
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message's bundle must carry a BleActionData under "data"; its action code
            // selects the callback.
            BleActionData data = msg.getData().getParcelable("data");
            switch (data.getAction()) {
                case Constant.CONNECT_SUCCESS:
                    if (connectCallback != null) {
                        connectCallback.onConnectSuccess();
                        // The flag turns true on link-up, before service discovery and
                        // notification setup have finished.
                        isConnect = true;
                    }
                    break;
                case Constant.CONNECT_FAILURE:
                    if (connectCallback != null) {
                        // Reason 1 covers a failed connection and a failed descriptor write;
                        // reason 2 covers a normal disconnect.
                        connectCallback.onConnectFailure(1);
                        isConnect = false;
                    }
                    break;
                case Constant.DISCONNECT_SUCCESS:
                    if (connectCallback != null) {
                        connectCallback.onConnectFailure(2);
                        isConnect = false;
                    }
                    break;
                case Constant.DISCOVER_SUCCESS:
                    if (connectCallback != null) {
                        connectCallback.onDiscoverSuccess();
                    }
                    break;
                case Constant.NOTIY_SUCCESS:
                    if (connectCallback != null) {
                        connectCallback.onNotiySuccess();
                    }
                    break;
                case Constant.READ_SUCCESS:
                    if (readCallback != null) {
                        readCallback.onReadData(data.getValue());
                    }
                    break;
            }
        }

        public boolean isConnect() {
            return this.isConnect;
        }
    }

    /**
     * 判断当前是否处于连接状态
     * @return
     */
    public boolean isConnect() {
        // False until the service has been bound.
        if (service == null) {
            return false;
        }
        return service.isConnect();
    }

    public boolean isScaning() {
        return isScaning;
    }
}

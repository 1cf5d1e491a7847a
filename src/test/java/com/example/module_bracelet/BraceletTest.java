package com.example.module_bracelet;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.AppTest;
import com.example.module.main.MainActivity;
import com.example.module_bracelet.activity.BleDayHealthInfoActivity;
import com.example.module_bracelet.activity.BleNoConnectActivity;
import com.example.module_bracelet.bluetooth.BleManager;
import com.example.module_bracelet.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health bracelet from the me tab's health-check row. The bracelet is Robolectric's Bluetooth
 * shadows played by {@link #bracelet}; BleManager, the bound BleService and the screens run for real.
 */
public class BraceletTest extends AppTest {
    static {
        // bindService creates and binds the app's own BleService, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private static final String ADDRESS = "C0:00:00:00:17:90";
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // BleManager is a singleton that outlives Robolectric's application of the test before
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BleManager.init(app);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("student", "123456");
    }

    /** The bracelet: its advertised name; connected, it offers the data service of Constant. */
    private BluetoothDevice bracelet(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(Constant.SERVICE_DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(Constant.DATA_Characteristic,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Constant.NOTIY_Characteristic,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(Constant.NOTIY, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            gatt(gatt).addDiscoverableService(service);
            gatt(gatt).notifyConnection(address);
        });
        return device;
    }

    private static ShadowBluetoothGatt gatt(BluetoothGatt gatt) {
        return Shadow.extract(gatt);
    }

    /** Opens the me tab and taps its health-check row: the route opens the connect screen. */
    private BleNoConnectActivity healthCheck() {
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(com.example.module.main.R.id.main_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        idle();
        main.findViewById(com.example.module.me.R.id.myHealthMeasure).performClick();
        return next(app, BleNoConnectActivity.class);
    }

    private <T extends Activity> T next(Application from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void storedBraceletIsReconnectedAndAConnectedOneGoesStraightToToday() {
        bracelet(ADDRESS, "J1790-A");
        SharedPreferencesUtil.getInstance(app).putDeviceAddress(ADDRESS);
        SharedPreferencesUtil.getInstance(app).putDeviceName("J1790-A");
        BleNoConnectActivity connect = healthCheck();
        waitFor("the connection", () -> "连接成功".equals(latestToast()));
        assertTrue(connect.isFinishing());
        next(connect, BleDayHealthInfoActivity.class);
    }
}

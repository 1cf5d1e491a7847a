/*
 * Robolectric tests of the bracelet module: connecting a stored or scanned bracelet, today's
 * records, taking a measurement, and the monthly history calendar. The bracelet is simulated with
 * Robolectric's Bluetooth shadows: bracelet() makes a device whose GATT offers the data service
 * when connected, advertise() feeds LE scan callbacks, and send() delivers readings on the notify
 * characteristic. phone() runs before each test, resetting the BleManager singleton, enabling BLE,
 * granting location, logging in and emptying the backend's healthrecords table. Records are put in
 * that table with record() at times built by day(), and the calendar helpers work out where a
 * day's cell lies in the laid-out month view so it can be tapped or checked for its mark.
 */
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.AppTest;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.main.MainActivity;
import com.example.module_bracelet.activity.BleDayHealthInfoActivity;
import com.example.module_bracelet.activity.BleNoConnectActivity;
import com.example.module_bracelet.activity.BleScanActivity;
import com.example.module_bracelet.activity.EcgActivity;
import com.example.module_bracelet.activity.HealthHistoryActivity;
import com.example.module_bracelet.bean.HealthRecordBean;
import com.example.module_bracelet.bluetooth.BleManager;
import com.example.module_bracelet.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /**
     * The stored bracelet's address; today() and most tests connect to the device at this address.
     */
    private static final String ADDRESS = "C0:00:00:00:17:90";
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // BleManager is a singleton that keeps the application it first started with; this test has its own
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the field has to come before init, so init builds a new instance bound to this
        // test's application.
        instance.set(null, null);
        BleManager.init(app);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // BLE support is declared on the package manager and fine location granted, so the
        // screens' checks pass before they scan.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login("student", "123456");
        // Each test starts with no health records, so counts in the lists come only from what the
        // test inserts.
        backend.store().table("healthrecords").clear();
    }

    /** The bracelet: its advertised name; connected, it offers the data service of Constant. */
    private BluetoothDevice bracelet(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The interceptor runs when the app connects to the device: it builds the data service
        // with a write characteristic and a notify characteristic carrying its descriptor, then
        // reports the connection, so discovery after connecting finds both.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(Constant.SERVICE_DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(Constant.DATA_Characteristic,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(Constant.NOTIY_Characteristic,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(Constant.NOTIY, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            // Services are added before notifyConnection so they are already discoverable when the
            // app reacts to the connection.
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
        // Tabs are found by their label text, so the me tab is clicked whatever its position;
        // idle() then lets the tab switch before the row is tapped.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        idle();
        main.findViewById(com.example.module.me.R.id.myHealthMeasure).performClick();
        // The health-check row's route starts from the application, so the start is read from its
        // shadow.
        return next(app, BleNoConnectActivity.class);
    }

    private <T extends Activity> T next(Application from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Reports the device to every scan running, advertising the name (flags, then the complete local name). */
    private void advertise(BluetoothDevice device, String name, int rssi) {
        // The record holds two advertising structures: length 2, type 1 with one flags byte, then
        // length n + 1, type 9 with the name bytes; for "J1790-A" that is 5 + 7 = 12 bytes with
        // record[3] = 8.
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + n.length];
        record[0] = 2; record[1] = 1; record[2] = 6; record[3] = (byte) (n.length + 1); record[4] = 9;
        System.arraycopy(n, 0, record, 5, n.length);
        // A copy is iterated because a callback may stop the scan and remove itself while the loop
        // runs.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, rssi, record);
        }
    }

    /** The bracelet sends a reading on its notify characteristic. */
    private void send(BluetoothGatt gatt, int... reading) {
        BluetoothGattCharacteristic c = gatt.getService(Constant.SERVICE_DATA).getCharacteristic(Constant.NOTIY_Characteristic);
        byte[] bytes = new byte[reading.length];
        // Each reading is cut to a byte, so values above 127 wrap; send(gatt, 95, 41, 62, 20)
        // sends four bytes.
        for (int i = 0; i < reading.length; i++) bytes[i] = (byte) reading[i];
        c.setValue(bytes);
        // The change is delivered through the app's own GATT callback, as a notification from the
        // device would be, and idle() runs the UI updates it posts.
        gatt(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        idle();
    }

    /** A stored bracelet, reconnected from the health-check row: today's records once they are in. */
    private BleDayHealthInfoActivity today() {
        // With an address and name stored, the connect screen reconnects without a scan, finishes,
        // and opens today's screen, whose dialog hides once the records have loaded.
        bracelet(ADDRESS, "J1790-A");
        SharedPreferencesUtil.getInstance(app).putDeviceAddress(ADDRESS);
        SharedPreferencesUtil.getInstance(app).putDeviceName("J1790-A");
        BleNoConnectActivity connect = healthCheck();
        waitFor("the connection", () -> connect.isFinishing());
        BleDayHealthInfoActivity today = next(connect, BleDayHealthInfoActivity.class);
        waitFor("today's records", () -> !today.dialog.isShowing());
        return today;
    }

    private void record(java.util.Calendar time, String heartRate, String status) {
        JsonObject r = new JsonObject();
        r.addProperty("Username", "李明");
        // MeasureTime is written as yyyy-MM-dd HH:mm:ss in the default time zone; the other fields
        // hold fixed values unless given.
        r.addProperty("MeasureTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.getTime()));
        r.addProperty("HRV", "50");
        r.addProperty("HeartRate", heartRate);
        r.addProperty("FatigueRate", "30");
        r.addProperty("BreathRate", "16");
        r.addProperty("Status", status);
        backend.store().insert("healthrecords", r);
    }

    /**
     * Negative monthsBack moves forward, so day(-1, ...) lands in next month; minutes and seconds
     * stay those of now, and a day past the month's end rolls into the next month, which is why
     * callers cap it at 28.
     */
    private static java.util.Calendar day(int monthsBack, int day, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, -monthsBack);
        c.set(java.util.Calendar.DAY_OF_MONTH, day);
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        return c;
    }

    /** Lays the list out tall enough for every row (and the load-more footer) to be bound. */
    private static RecyclerView laidOut(RecyclerView list) {
        // At 5000 px every row binds, including the load-more footer, and binding the footer asks
        // for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list;
    }

    private static RecyclerView list(Activity screen) {
        return ((EasyRecyclerView) screen.findViewById(R.id.health_history)).getRecyclerView();
    }

    private static int count(Activity screen) {
        // getCount is what the tests compare with record numbers, such as 10 on the first page and
        // 13 after the second.
        return ((RecyclerArrayAdapter) list(screen).getAdapter()).getCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // Gives the resource id the ImageView's drawable was created from, so it can be compared
        // with the mipmap ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storedBraceletIsReconnectedAndAConnectedOneGoesStraightToToday() {
        BluetoothDevice band = bracelet(ADDRESS, "J1790-A");
        SharedPreferencesUtil.getInstance(app).putDeviceAddress(ADDRESS);
        SharedPreferencesUtil.getInstance(app).putDeviceName("J1790-A");
        BleNoConnectActivity connect = healthCheck();
        // The stored bracelet is reconnected and the connect screen finishes; on the second health
        // check the bracelet is still connected, so the screen finishes at once and no second GATT
        // is opened.
        waitFor("the connection", () -> "连接成功".equals(latestToast()));
        assertTrue(connect.isFinishing());
        assertTrue(gatt(shadowOf(band).getBluetoothGatts().get(0)).isConnected());
        next(connect, BleDayHealthInfoActivity.class);

        BleNoConnectActivity again = healthCheck();
        assertTrue(again.isFinishing());
        next(again, BleDayHealthInfoActivity.class);
        assertEquals(1, shadowOf(band).getBluetoothGatts().size());
    }

    @Test
    public void scanListsTheBraceletsFoundAndThePickedOneIsConnectedAndStored() {
        BleNoConnectActivity connect = healthCheck();
        connect.findViewById(R.id.connect_device).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(connect).getNextStartedActivityForResult();
        // The scan screen is started for a result with request 2000; with no bonded device its
        // bonded section stays hidden.
        assertEquals(2000, forResult.requestCode);
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class, forResult.intent).setup().get();
        assertEquals(View.GONE, scan.findViewById(R.id.ll_bond_device).getVisibility());
        BluetoothDevice band = bracelet(ADDRESS, "J1790-A");
        // The same bracelet advertised twice is listed once, and neither the weaker J1790-B nor
        // the device with another name is listed, so one row remains.
        advertise(band, "J1790-A", -60);
        advertise(band, "J1790-A", -55);
        advertise(bracelet("C0:00:00:00:17:91", "J1790-B"), "J1790-B", -100);
        BluetoothDevice other = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(other).setName("Mi Band");
        advertise(other, "Mi Band", -40);
        RecyclerView found = laidOut(scan.findViewById(R.id.bluetoothList));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("J1790-A", text(found.getChildAt(0), R.id.device_name));

        View toggle = scan.findViewById(R.id.scanBle);
        // The first tap stops the scan and shows the scan icon with no progress; the second
        // restarts it, shows the stop icon and empties the list.
        toggle.performClick();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(R.mipmap.ico_scan, icon(scan, R.id.iv_scan));
        assertEquals(View.GONE, scan.findViewById(R.id.progress).getVisibility());
        toggle.performClick();
        assertEquals(R.mipmap.ico_stop, icon(scan, R.id.iv_scan));
        assertEquals(0, found.getAdapter().getItemCount());
        advertise(band, "J1790-A", -60);
        // Picking a found device stops the scan and finishes the screen with result 2001.
        laidOut(found).getChildAt(0).performClick();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertTrue(scan.isFinishing());
        assertEquals(2001, shadowOf(scan).getResultCode());

        // Handing that result back to the connect screen connects the picked bracelet and stores
        // its address; settings then show it as the bonded device marked as connected.
        shadowOf(connect).receiveResult(forResult.intent, 2001, shadowOf(scan).getResultIntent());
        waitFor("the connection", () -> "连接成功".equals(latestToast()));
        assertEquals(ADDRESS, SharedPreferencesUtil.getInstance(app).getDeviceAddress(""));
        BleDayHealthInfoActivity today = next(connect, BleDayHealthInfoActivity.class);
        today.findViewById(R.id.settings).performClick();
        BleScanActivity bound = next(today, BleScanActivity.class);
        assertEquals("J1790-A(已连接)", text(bound.findViewById(R.id.bond_device), R.id.device_name));
    }

    @Test
    public void braceletPickedWhileTheStoredOneIsAwayIsTheOnlyOneConnected() {
        BleDayHealthInfoActivity today = today();
        BluetoothDevice stored = adapter.getRemoteDevice(ADDRESS);
        // Disconnecting the stored bracelet lets the next pick connect J1790-B only: the stored
        // device keeps its single GATT and the new address replaces the stored one.
        gatt(shadowOf(stored).getBluetoothGatts().get(0)).notifyDisconnection(ADDRESS);
        idle();
        today.findViewById(R.id.settings).performClick();
        BleScanActivity scan = next(today, BleScanActivity.class);
        BluetoothDevice other = bracelet("C0:00:00:00:17:91", "J1790-B");
        advertise(other, "J1790-B", -60);
        laidOut(scan.findViewById(R.id.bluetoothList)).getChildAt(0).performClick();
        BleNoConnectActivity connect = next(scan, BleNoConnectActivity.class);
        waitFor("the connection", () -> connect.isFinishing());
        assertEquals(1, shadowOf(stored).getBluetoothGatts().size());
        assertTrue(gatt(shadowOf(other).getBluetoothGatts().get(0)).isConnected());
        assertEquals("C0:00:00:00:17:91", SharedPreferencesUtil.getInstance(app).getDeviceAddress(""));
    }

    @Test
    public void scanThatFindsNoBraceletListsNoneAndStopsAfterTwelveSeconds() {
        BleNoConnectActivity connect = healthCheck();
        connect.findViewById(R.id.connect_device).performClick();
        BleScanActivity scan = Robolectric.buildActivity(BleScanActivity.class,
                shadowOf(connect).getNextStartedActivityForResult().intent).setup().get();
        BluetoothDevice other = adapter.getRemoteDevice("11:22:33:44:55:66");
        shadowOf(other).setName("Mi Band");
        advertise(other, "Mi Band", -40);
        assertEquals(0, ((RecyclerView) scan.findViewById(R.id.bluetoothList)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.progress).getVisibility());
        // After twelve seconds the scan stops on its own: no callbacks remain, the progress is
        // hidden and the scan icon is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        assertEquals(View.GONE, scan.findViewById(R.id.progress).getVisibility());
        assertEquals(R.mipmap.ico_scan, icon(scan, R.id.iv_scan));
    }

    @Test
    public void todaysRecordsArePagedAndTheNewestSetsTheTip() {
        // Twelve records at midnight today plus one now with status High: the newest comes first,
        // sets the high tip, and makes the button read measure again.
        for (int i = 0; i < 12; i++) record(day(0, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), 0), "72", "Excellen");
        record(java.util.Calendar.getInstance(), "95", "High");
        BleDayHealthInfoActivity today = today();
        assertEquals(10, count(today));
        assertEquals(app.getString(R.string.tip_high_health), text(today.getWindow().getDecorView(), R.id.tip));
        assertEquals(app.getString(R.string.health_measure_again), text(today.getWindow().getDecorView(), R.id.measure));
        assertEquals("95", ((HealthRecordBean) ((RecyclerArrayAdapter) list(today).getAdapter()).getItem(0)).getHeartRate());
        // Laying out the full list binds the footer, which loads the rest: 10 on page 1, 13 in
        // all.
        laidOut(list(today));
        waitFor("the second page", () -> count(today) == 13);

        today.findViewById(R.id.measure).performClick();
        ShadowActivity.IntentForResult measure = shadowOf(today).getNextStartedActivityForResult();
        // Measuring starts EcgActivity for a result with request 1000.
        assertEquals(1000, measure.requestCode);
        assertEquals(EcgActivity.class.getName(), measure.intent.getComponent().getClassName());
    }

    @Test
    public void measurementIsReadFromTheBraceletUploadedAndListed() {
        BleDayHealthInfoActivity today = today();
        View screen = today.getWindow().getDecorView();
        assertEquals(View.GONE, today.findViewById(R.id.health_data).getVisibility());
        assertEquals(app.getString(R.string.tip_no_measure_health), text(screen, R.id.tip));
        assertEquals(app.getString(R.string.health_measure), text(screen, R.id.measure));

        today.findViewById(R.id.measure).performClick();
        ShadowActivity.IntentForResult measure = shadowOf(today).getNextStartedActivityForResult();
        EcgActivity ecg = Robolectric.buildActivity(EcgActivity.class, measure.intent).setup().get();
        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
        // Opening the measurement screen writes the single byte 1 to the bracelet, and saving
        // stays disabled until a reading arrives.
        assertArrayEquals(new byte[] {1}, gatt(gatt).getLatestWrittenBytes());
        assertFalse(ecg.findViewById(R.id.save).isEnabled());
        // The reading's bytes are read as heart rate, HRV, fatigue and breath rate, so 95, 41, 62,
        // 20 shows heart rate 95 and breath 20.
        send(gatt, 95, 41, 62, 20);
        assertEquals("95", text(ecg.getWindow().getDecorView(), R.id.heart_rate));
        assertEquals("20", text(ecg.getWindow().getDecorView(), R.id.breath));
        ecg.findViewById(R.id.save).performClick();
        assertEquals(1001, shadowOf(ecg).getResultCode());

        // Returning result 1001 to today's screen uploads the reading as a record with status High
        // and lists it, which also shows the data block and the high tip.
        shadowOf(today).receiveResult(measure.intent, 1001, shadowOf(ecg).getResultIntent());
        waitFor("the new record", () -> count(today) == 1);
        List<JsonObject> records = backend.store().table("healthrecords");
        JsonObject saved = records.get(records.size() - 1);
        assertEquals("95 41 62 20 High 李明", String.join(" ", str(saved, "HeartRate"), str(saved, "HRV"),
                str(saved, "FatigueRate"), str(saved, "BreathRate"), str(saved, "Status"), str(saved, "Username")));
        assertEquals(View.VISIBLE, today.findViewById(R.id.health_data).getVisibility());
        assertEquals(app.getString(R.string.tip_high_health), text(screen, R.id.tip));
    }

    private HealthHistoryActivity history() {
        BleDayHealthInfoActivity today = today();
        today.findViewById(R.id.history).performClick();
        HealthHistoryActivity history = next(today, HealthHistoryActivity.class);
        // The history screen shows its dialog while a month's records load; waiting for it to hide
        // means the month is in.
        waitFor("the month's records", () -> !history.dialog.isShowing());
        return history;
    }

    /** The calendar's month view, 420 px wide, and the centre of a day's cell in it. */
    private static View month(Activity history) {
        // At 420 px wide each of the seven columns is 60 px, which cell() relies on.
        View month = ((ViewGroup) history.findViewById(R.id.calendarView)).getChildAt(0);
        month.measure(View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        month.layout(0, 0, 420, month.getMeasuredHeight());
        return month;
    }

    private static int[] cell(View month, int monthsBack, int day) {
        java.util.Calendar first = day(monthsBack, 1, 12);
        // Column 0 is Sunday, so the 1st sits at its weekday minus one; for a month starting on a
        // Wednesday with 31 days, offset is 3 and rows are (3 + 31 + 6) / 7 = 5.
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int rows = (offset + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        // Day 10 of that month has index 12, row 1 and column 5, giving x = 330 and y = 1.5 row
        // heights.
        int i = offset + day - 1;
        int h = month.getMeasuredHeight() / rows;
        return new int[] {i % 7 * 60 + 30, i / 7 * h + h / 2};
    }

    private static void tap(View month, int monthsBack, int day) {
        int[] c = cell(month, monthsBack, day);
        // A single ACTION_UP at the cell's centre is what the month view takes as a tap on that
        // day.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, c[0], c[1], 0));
    }

    /** Whether the day's cell shows the mark (its corner, off the number). */
    private static boolean marked(View month, int monthsBack, int day) {
        Bitmap drawn = Bitmap.createBitmap(420, month.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(drawn));
        int[] c = cell(month, monthsBack, day);
        // The mark is drawn 16 px above the cell's centre, off the number, and is checked by its
        // opaque colour value.
        return drawn.getPixel(c[0], c[1] - 16) == 0xFFF57C00;
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void historyMarksTheMonthsRecordedDaysAndListsATappedDay() {
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Capping at 28 keeps last month's day inside that month, since day() would roll a missing
        // day over.
        int then = Math.min(today, 28);
        record(day(0, today, 8), "72", "Excellen");
        record(day(0, today, 9), "85", "Good");
        record(day(1, then, 8), "66", "Good");
        HealthHistoryActivity history = history();
        java.util.Calendar now = java.util.Calendar.getInstance();
        // The title reads the year and the one-based month joined by " - ", and today's two
        // records are listed at once.
        assertEquals(now.get(java.util.Calendar.YEAR) + " - " + (now.get(java.util.Calendar.MONTH) + 1), text(history.getWindow().getDecorView(), R.id.curMonth));
        assertEquals(2, count(history));

        history.findViewById(R.id.lastMonth).performClick();
        // Last month lists nothing until a day is tapped, both right away and after its records
        // load; the recorded day is marked and another day is not.
        assertEquals(0, count(history));
        waitFor("last month's records", () -> !history.dialog.isShowing());
        assertEquals(0, count(history));
        View month = month(history);
        assertTrue(marked(month, 1, then));
        assertFalse(marked(month, 1, then == 1 ? 2 : 1));
        // Tapping the recorded day lists its single record, and tapping an unrecorded one shows
        // the no-data image in place of the list.
        tap(month, 1, then);
        assertEquals(1, count(history));
        assertEquals("66", ((HealthRecordBean) ((RecyclerArrayAdapter) list(history).getAdapter()).getItem(0)).getHeartRate());
        assertEquals(View.VISIBLE, visibility(history, R.id.health_history));
        tap(month, 1, then == 1 ? 2 : 1);
        assertEquals(View.VISIBLE, visibility(history, R.id.noData));
        assertEquals(View.GONE, visibility(history, R.id.health_history));

        history.findViewById(R.id.nextMonth).performClick();
        waitFor("this month's records", () -> !history.dialog.isShowing());
        tap(month(history), 0, today);
        assertEquals(2, count(history));
    }

    @Test
    public void monthWithoutRecordsShowsTheNoDataImage() {
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        record(day(0, today, 8), "72", "Excellen");
        HealthHistoryActivity history = history();
        history.findViewById(R.id.nextMonth).performClick();
        waitFor("next month's records", () -> !history.dialog.isShowing());
        assertEquals(0, count(history));
        View month = month(history);
        // Next month has no records: no day is marked and a tapped day shows the no-data image.
        assertFalse(marked(month, -1, Math.min(today, 28)));
        tap(month, -1, Math.min(today, 28));
        assertEquals(View.VISIBLE, visibility(history, R.id.noData));
        assertEquals(View.GONE, visibility(history, R.id.health_history));
    }

    @Test
    public void dayTappedWhileItsMonthLoadsListsNothingOfTheMonthBeforeAndLoadedRecordsShow() {
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        int then = Math.min(today, 28);
        record(day(0, then, 8), "72", "Excellen");
        record(day(0, today, 9), "85", "Good");
        HealthHistoryActivity history = history();
        tap(month(history), 0, then == 1 ? 2 : 1);
        assertEquals(View.GONE, visibility(history, R.id.health_history));

        history.findViewById(R.id.lastMonth).performClick();
        // A day of last month tapped before that month has loaded lists nothing of the month shown
        // before.
        tap(month(history), 1, then);
        assertEquals(0, count(history));
        waitFor("last month's records", () -> !history.dialog.isShowing());
        history.findViewById(R.id.nextMonth).performClick();
        waitFor("this month's records", () -> !history.dialog.isShowing());
        // Back on this month, both records are listed when today is the 28th or earlier and so the
        // same day as then; otherwise they fall on two days and one is listed.
        assertEquals(today == then ? 2 : 1, count(history));
        assertEquals(View.VISIBLE, visibility(history, R.id.health_history));
        assertEquals(View.GONE, visibility(history, R.id.noData));
    }

    @Test
    public void todaysNumberIsDrawnOnlyInWhiteOnItsIconWhileAnotherDayIsSelected() {
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        HealthHistoryActivity history = history();
        tap(month(history), 0, today == 1 ? 2 : 1);
        List<Integer> colours = new ArrayList<>();
        View month = month(history);
        // The Canvas subclass records the colour each time today's number is drawn, still drawing
        // it normally.
        month.draw(new Canvas(Bitmap.createBitmap(420, month.getMeasuredHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals(String.valueOf(today))) colours.add(paint.getColor());
                super.drawText(text, x, y, paint);
            }
        });
        // With another day selected, today's number is drawn exactly once, in white.
        assertEquals(Collections.singletonList(Color.WHITE), colours);
    }

    private static String str(JsonObject o, String field) {
        // Reads a stored record's field as a string, for comparing uploaded values.
        return o.get(field).getAsString();
    }
}

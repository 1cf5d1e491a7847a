/*
 * Scans for Bluetooth LE devices through the shared BleManager and lists those whose name contains
 * "J1790", leaving out the stored bound device. onCreate sets up views and listeners and loads the
 * stored address before it starts a scan, because onScan filters against that address. The scan
 * button toggles scanning, and the manager calls onCancelScan to reset the icon and spinner.
 * Picking a device either returns its address and name to the caller when launched with
 * needCallback, or drops the current connection and stored device and opens BleNoConnectActivity
 * with them. Tapping the bound-device row also drops the connection and opens that screen, but
 * with no device extras.
 */
package com.example.module_bracelet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_bracelet.R;
import com.example.module_bracelet.adapter.BluetoothListAdapter;
import com.example.module_bracelet.bluetooth.BleManager;
import com.example.module_bracelet.bluetooth.IScanBleCallback;
import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;
import com.example.module_bracelet.util.SharedPreferencesUtil;

public class BleScanActivity extends BaseActivity implements IScanBleCallback, BluetoothListAdapter.ItemClickListener{
    private RelativeLayout modifyPwBackRl;
    private ImageView ivScan;
    private RelativeLayout scanBle;
    private RecyclerView bluetoothList;
    private BleManager manager;
    private BluetoothListAdapter mAdapter;
    private ProgressBar progressBar;
    private ConstraintLayout bondDevice;
    private TextView bondDeviceName;
    private LinearLayout llBondDevice;
    /**
     * Stored bound-device address, read once in initData; if it were still null, equals in onScan
     * would be false and the bound device would be listed.
     */
    private String address;
    private String name;
    private SharedPreferencesUtil util;
    /**
     * Read from the launching intent (default false); it decides whether onItemClick returns a
     * result or opens the connect screen.
     */
    private boolean needCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_scan);
        manager = BleManager.getInstance();
        util = SharedPreferencesUtil.getInstance(this);
        needCallback = getIntent().getBooleanExtra("needCallback",false);
        initView();
        initListener();
        // Must run before the scan starts so onScan already has the stored address to exclude.
        initData();
        manager.scanBle(true,this);
        ivScan.setImageResource(R.mipmap.ico_stop);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void initView() {
        modifyPwBackRl = findViewById(R.id.modifyPwBackRl);
        ivScan = findViewById(R.id.iv_scan);
        scanBle = findViewById(R.id.scanBle);
        bluetoothList = findViewById(R.id.bluetoothList);
        progressBar = findViewById(R.id.progress);
        bondDevice = findViewById(R.id.bond_device);
        bondDeviceName = bondDevice.findViewById(R.id.device_name);
        llBondDevice = findViewById(R.id.ll_bond_device);
        bluetoothList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BluetoothListAdapter(this);
        bluetoothList.setAdapter(mAdapter);
    }

    private void initListener() {
        modifyPwBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scanBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared only when a new scan is about to start, so stopping a scan
                // keeps the devices already found on screen.
                if (!manager.isScaning()){
                    mAdapter.clear();
                }
                manager.scanBle(!manager.isScaning(),BleScanActivity.this);
                // The state is read again after scanBle, so the icon and spinner follow whatever
                // the manager now reports.
                ivScan.setImageResource(manager.isScaning() ? R.mipmap.ico_stop : R.mipmap.ico_scan);
                progressBar.setVisibility(manager.isScaning() ?  View.VISIBLE : View.GONE);
            }
        });
        mAdapter.setListener(this);
        bondDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *     打开连接界面
                 *     停止扫描
                 *     断开连接
                 *     清空连接信息
                 */
                if (manager.isScaning()) {
                    manager.scanBle(false,BleScanActivity.this);
                }
                // Stored address and name are cleared only when a connection exists; otherwise
                // they stay saved.
                if (manager.isConnect()) {
                    manager.disconnect();
                    util.putDeviceAddress("");
                    util.putDeviceName("");

                }
                startActivity(new Intent(BleScanActivity.this,BleNoConnectActivity.class));
                finish();

            }
        });
    }

    private void initData() {
        address = util.getDeviceAddress("");
        name = util.getDeviceName("");
        // TextUtils.isEmpty treats both null and "" as no bound device, hiding the row.
        if (TextUtils.isEmpty(address)){
            llBondDevice.setVisibility(View.GONE);
        }else{
            llBondDevice.setVisibility(View.VISIBLE);
            // The connected or not-connected suffix reflects the state at load time and is not
            // refreshed later in this class.
            bondDeviceName.setText(name+"("+(manager.isConnect()?"已连接" : "未连接")+")");
        }
    }

    @Override
    public void onScan(BleDeviceInfo deviceInfo) {
        Log.d("TAG", "onScan: "+deviceInfo.getDevice().getName());
        Log.d("TAG", "onScan: "+address);
        // Unnamed devices are skipped before contains is called; for example, a "J1790" device at
        // the stored address is left out, while one at any other address is added.
        if (deviceInfo.getDevice().getName() != null && deviceInfo.getDevice().getName().contains("J1790") && !deviceInfo.getDevice().getAddress().equals(address)){
            mAdapter.add(deviceInfo);
        }
    }

    @Override
    public void onCancelScan() {
        ivScan.setImageResource(R.mipmap.ico_scan);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BleDeviceInfo bleDeviceInfo) {
        //停止扫描
        if (manager.isScaning()) {
            manager.scanBle(false,this);
        }
        Intent intent = new Intent();
        intent.putExtra("address",bleDeviceInfo.getDevice().getAddress());
        intent.putExtra("name",bleDeviceInfo.getDeviceName());
        // As a picker, the activity returns result code 2001 with the address and name and leaves
        // the current connection alone.
        if (needCallback){
            setResult(2001,intent);
        }else {
            if (manager.isConnect()) {
                manager.disconnect();
                util.putDeviceAddress("");
                util.putDeviceName("");
            }
            //打开连接界面
            intent.setClass(this,BleNoConnectActivity.class);
            startActivity(intent);
        }

        // Both branches close this screen after handing off the chosen device.
        finish();
    }
}

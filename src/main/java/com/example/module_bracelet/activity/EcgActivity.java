package com.example.module_bracelet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.module_bracelet.Constant;
import com.example.module_bracelet.R;
import com.example.module_bracelet.bluetooth.BLEReadCallback;
import com.example.module_bracelet.bluetooth.BleManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 健康测量: asks the connected bracelet for a measurement, shows the readings it sends and hands the
 * last one back (result 1001) to today's records, which upload it.
 * <p>
 * The phone writes START (one byte, 0x01) to the write characteristic (Constant.DATA_Characteristic);
 * the bracelet answers on the notify characteristic that the connect screen subscribed to, each
 * reading four unsigned bytes: heart rate (bpm), HRV (ms), fatigue (0-100), breath rate (per minute).
 */
public class EcgActivity extends AppCompatActivity implements BLEReadCallback {
    private static final byte[] START = {0x01};

    private TextView heartRate;
    private TextView hrv;
    private TextView fatigue;
    private TextView breath;
    private View save;
    private String measureTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg);
        heartRate = findViewById(R.id.heart_rate);
        hrv = findViewById(R.id.hrv);
        fatigue = findViewById(R.id.fatigue);
        breath = findViewById(R.id.breath);
        save = findViewById(R.id.save);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("measureTime", measureTime);
                data.putExtra("hrvTime", hrv.getText().toString());
                data.putExtra("heartRate", heartRate.getText().toString());
                data.putExtra("fatigueRate", fatigue.getText().toString());
                data.putExtra("breathRate", breath.getText().toString());
                setResult(1001, data);
                finish();
            }
        });
        BleManager.getInstance().writeValue(Constant.SERVICE_DATA, Constant.DATA_Characteristic, START, this);
    }

    @Override
    public void onReadData(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return;
        }
        heartRate.setText(String.valueOf(bytes[0] & 0xFF));
        hrv.setText(String.valueOf(bytes[1] & 0xFF));
        fatigue.setText(String.valueOf(bytes[2] & 0xFF));
        breath.setText(String.valueOf(bytes[3] & 0xFF));
        measureTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        save.setEnabled(true);
    }
}

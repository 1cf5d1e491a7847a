/*
 * Holds devices found by a Bluetooth scan for a RecyclerView. add ignores null and any device
 * whose underlying device equals one already listed, then redraws the whole list; clear empties
 * it. Each row shows the device name and a divider that is hidden on the last row, and a tap is
 * passed to the listener from setListener, if one is set.
 */
package com.example.module_bracelet.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module_bracelet.R;
import com.example.module_bracelet.bluetooth.bean.BleDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备扫描列表
 */
public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.VH> {
    private Context context;
    private List<BleDeviceInfo> devices;
    private ItemClickListener listener;

    public BluetoothListAdapter(Context context) {
        this.context = context;
        devices = new ArrayList<BleDeviceInfo>();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_bluetooth_list, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final BleDeviceInfo device = devices.get(position);
        holder.deviceName.setText(device.getDevice().getName());
        // The last row hides its divider; since add redraws every row, the row that used to be
        // last gets its divider back.
        if (position == devices.size() - 1)
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);
        // device is captured when the row is bound, so a tap reports the device at that position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (listener != null)
                    listener.onItemClick(device);
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Logs on every call the RecyclerView makes.
        Log.d("TAG", "getItemCount: " + devices.size());
        return devices.size();
    }

    public void add(BleDeviceInfo device) {
        if (device == null || contains(device))
            return;
        Log.d("TAG", "add: " + device.getDeviceName());
        devices.add(device);
        Log.d("TAG", "devices.size(): " + devices.size());
        // A full redraw rather than an insert notice, which keeps the divider state of the old
        // last row correct.
        notifyDataSetChanged();
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    private boolean contains(BleDeviceInfo device) {
        // Linear scan, so each add costs time in proportion to the list size.
        for (BleDeviceInfo d : devices) {
            if (d.getDevice().equals(device.getDevice()))
                return true;
        }
        return false;
    }

    class VH extends RecyclerView.ViewHolder {
        TextView deviceName;
        View line;

        public VH(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.device_name);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface ItemClickListener {
        void onItemClick(BleDeviceInfo device);
    }
}

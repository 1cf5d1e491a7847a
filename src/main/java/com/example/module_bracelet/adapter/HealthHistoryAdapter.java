/*
 * Renders the health records of one day in the health history screen's list. Each row binds a
 * record's measure time, HRV, heart rate, fatigue rate and breath rate to five text views in the
 * order they appear.
 */
package com.example.module_bracelet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_bracelet.R;
import com.example.module_bracelet.bean.HealthRecordBean;

/**
 * 健康历史记录数据
 */
public class HealthHistoryAdapter extends RecyclerArrayAdapter<HealthRecordBean> {
    public HealthHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One item layout serves every row; viewType is not used.
        return new VH(LayoutInflater.from(getContext()).inflate(R.layout.item_health_history, parent, false));
    }

    class VH extends BaseViewHolder<HealthRecordBean> {
        TextView tvTime;
        TextView htvValue;
        TextView heartRateValue;
        TextView fatigueValue;
        TextView breathRateValue;

        public VH(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            // Despite its name, this view shows the value from getHRV.
            htvValue = itemView.findViewById(R.id.htv_value);
            heartRateValue = itemView.findViewById(R.id.heart_rate_value);
            fatigueValue = itemView.findViewById(R.id.fatigue_value);
            breathRateValue = itemView.findViewById(R.id.breath_rate_value);
        }

        @Override
        public void setData(HealthRecordBean data) {
            super.setData(data);
            // Values go into the views exactly as the getters return them, with no label or unit
            // added here.
            tvTime.setText(data.getMeasureTime());
            htvValue.setText(data.getHRV());
            heartRateValue.setText(data.getHeartRate());
            fatigueValue.setText(data.getFatigueRate());
            breathRateValue.setText(data.getBreathRate());
        }
    }
}

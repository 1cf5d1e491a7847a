/*
 * Shows ECG history entries, each given as a map of strings. Each row's holder reads seven fixed
 * keys and prints each value after a fixed label. Keys are matched exactly, including their mixed
 * naming, and a missing key gives null, which the string concatenation prints as "null".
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

import java.util.Map;

/**
 * 心电历史记录
 */
public class EcgHistoryListAdapter extends RecyclerArrayAdapter<Map<String, String>> {
    public EcgHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one item layout; viewType is not used.
        return new EcgHistoryListAdapter.EcgHistoryListViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ecg_histroy_list, parent, false));
    }

    class EcgHistoryListViewHolder extends BaseViewHolder<Map<String, String>> {
        TextView textHrvTime;
        TextView textHrvValue;
        TextView texthrvBloodValue;
        TextView texthrvHeartValue;
        TextView texthrvTried;
        TextView textHrvMoodValue;
        TextView textHrvBreathRate;

        public EcgHistoryListViewHolder(View itemView) {
            super(itemView);
            textHrvTime = itemView.findViewById(R.id.text_hrvTime);
            textHrvValue = itemView.findViewById(R.id.text_hrvValue);
            texthrvBloodValue = itemView.findViewById(R.id.text_hrvBloodValue);
            texthrvHeartValue = itemView.findViewById(R.id.text_hrvHeartValue);
            texthrvTried = itemView.findViewById(R.id.text_hrvTried);
            textHrvMoodValue = itemView.findViewById(R.id.text_hrvMoodValue);
            textHrvBreathRate = itemView.findViewById(R.id.text_hrvBreathRate);
        }

        @Override
        public void setData(Map<String, String> data) {
            super.setData(data);
            String time = data.get("historyDate");
            String hrvValue = data.get("hrvValue");
            String hrvBloodValue = data.get("hrvBloodValue");
            // This value is read from "heartValue", not a key with the hrv prefix.
            String hrvHeartValue = data.get("heartValue");
            String hrvTired = data.get("hrvTired");
            // These two keys carry a leading capital K that the other keys lack.
            String KHrvMoodValue = data.get("KHrvMoodValue");
            String KHrvBreathRate = data.get("KHrvBreathRate");

            // Labels are built here and mix English and Chinese; a null value shows e.g. "Time:
            // null".
            textHrvTime.setText("Time: " + time);
            textHrvValue.setText("HRV值: " + hrvValue);
            texthrvBloodValue.setText("血管老化值: " + hrvBloodValue);
            texthrvHeartValue.setText("心率值: " + hrvHeartValue);
            texthrvTried.setText("疲劳度: " + hrvTired);
            textHrvMoodValue.setText("MoodValue: " + KHrvMoodValue);
            textHrvBreathRate.setText("BreathRate: " + KHrvBreathRate);
        }
    }
}

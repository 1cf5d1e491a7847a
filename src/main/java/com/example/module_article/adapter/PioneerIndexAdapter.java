/*
 * Adapts a list of index-type beans to ListView rows showing name, value and description. The list
 * is held by reference, so the caller's later changes appear after notifyDataSetChanged. A row
 * view is inflated only when none is recycled, and its three TextViews are looked up again on
 * every bind.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module_article.R;
import com.example.module_article.bean.PioneerIndexInfo;

import java.util.List;

/**
 * 丰碑指数: one row per index type with its name, value and description. Shows the given list as
 * the caller changes it.
 */
public class PioneerIndexAdapter extends BaseAdapter {
    private Context context;
    private List<PioneerIndexInfo.VanTypeListBean> list;

    public PioneerIndexAdapter(Context context, List<PioneerIndexInfo.VanTypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused, and because every field is set below, no old row's
            // text remains.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pioneer_index, parent, false);
        }
        PioneerIndexInfo.VanTypeListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.pioneerNameTv)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.pioneerValueTv)).setText(bean.getValue() + "");
        ((TextView) convertView.findViewById(R.id.pioneerDescribeTv)).setText(bean.getDescribe());
        return convertView;
    }
}

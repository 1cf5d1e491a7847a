package com.example.module.common.easyrecycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a RecyclerArrayAdapter: inflates its layout, finds views with $() and shows one item in setData.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    int headerCount;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(T data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position in the adapter's data, headers not counted. */
    protected int getDataPosition() {
        return getAdapterPosition() - headerCount;
    }
}

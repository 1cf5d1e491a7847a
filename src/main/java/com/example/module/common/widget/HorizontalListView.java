/*
 * Lays out one view per adapter item in a horizontal LinearLayout inside a scroll view, so every
 * item is built at once and none are recycled. setAdapter registers a data observer and fills the
 * row. Each later onChanged from the adapter clears the row and rebuilds it through fill. The tap
 * listener installed in fill reads the item click listener field at tap time, so
 * setOnItemClickListener works whether it is called before or after setAdapter.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways, rebuilt when the adapter's data changes. A tap on a
 * row that has no click listener of its own goes to the item click listener (with a null parent).
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The scroll view's single child; every item view is added here.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow past the screen so there is something to scroll,
        // and MATCH_PARENT keeps the items at the view's height.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The previous adapter is unregistered first so its changes no longer rebuild this row; the
     * new adapter must not be null.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fill() {
        row.removeAllViews();
        // getView is given null as convertView every time, so each rebuild inflates fresh views.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, row);
            // A child that already has a click listener keeps it and never reports to the item
            // click listener.
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
                        }
                    }
                });
            }
            row.addView(child);
        }
    }
}

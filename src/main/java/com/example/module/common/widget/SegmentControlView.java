/*
 * Keeps one selected index over the child views inflated from the layout. The selected child gets
 * the primary background with white text, and the others get the reverse. onFinishInflate gives
 * each child a tap listener and selects index 0 without notifying. A tap on a different child
 * repaints every child through select and then reports the new index to the listener.
 */
package com.example.module.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.R;

/**
 * A row of segments, one per child TextView of the layout; the first is selected at the start, and
 * a tap on another selects it and reports its index.
 */
public class SegmentControlView extends LinearLayout {

    /**
     * Starts at 0 and is changed only by select.
     */
    private int selectedIndex;
    private OnSegmentChangedListener onSegmentChangedListener;

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are attached only here, so children added after inflation get no tap listener,
        // though select still paints them.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the segment that is already selected neither repaints nor reports.
                    if (index == selectedIndex) return;
                    select(index);
                    if (onSegmentChangedListener != null) {
                        onSegmentChangedListener.onSegmentChanged(index);
                    }
                }
            });
        }
        // With no children this only sets the index to 0.
        select(0);
    }

    private void select(int index) {
        selectedIndex = index;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int white = ContextCompat.getColor(getContext(), R.color.white);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView, or this cast fails.
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == index ? primary : white);
            segment.setTextColor(i == index ? white : primary);
        }
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        onSegmentChangedListener = listener;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }
}

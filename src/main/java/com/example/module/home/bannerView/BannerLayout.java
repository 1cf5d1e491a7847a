/*
 * A banner that lays the adapter's slides out horizontally in a RecyclerView filling the frame. A
 * PagerSnapHelper makes each swipe settle on a single slide. The slides and their clicks come
 * entirely from the adapter passed to setAdapter.
 */
package com.example.module.home.bannerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 首页轮播: the adapter's slides side by side, swiped one page at a time.
 */
public class BannerLayout extends FrameLayout {

    private RecyclerView mRecyclerView;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper stops a fling on the nearest slide, so the view never rests between two
        // slides.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A click callback given the adapter position of the tapped slide.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Callers set a layout manager and an adapter on this view, and it keeps the refresh and state
 * overlays in step with the adapter. setAdapter hooks an observer whose every callback runs
 * update(). update() hides the progress and error views and shows the empty view only when
 * getItemCount() is zero. showError overrides that until the next change. Pull-to-refresh stays
 * off until setRefreshListener is called.
 */
package com.example.module.common.easyrecycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;

/**
 * A pull-to-refresh list: a SwipeRefreshLayout holding a RecyclerView, with a progress view (until the
 * adapter's first change), an empty view (while the adapter has no rows) and an error view (showError)
 * laid over it. Any change of the adapter's data ends the refresh animation.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final View mProgressView;
    private final TextView mEmptyView;
    private final TextView mErrorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Off by default, so a list without a refresh listener cannot be pulled.
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlays are added after the refresh layout so they draw above the list; progress,
        // added last, is on top.
        mEmptyView = overlay(new TextView(context), "暂无数据");
        mErrorView = overlay(new TextView(context), "加载失败");
        mProgressView = overlay(new ProgressBar(context), null);
    }

    /** With wrap_content height the list's rows give the height, as a RecyclerView of its own would. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the list against the parent's spec, then fixes this view's height to the list's
        // measured height.
        if (getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private <V extends View> V overlay(V view, String text) {
        // A non-null text requires a TextView; every overlay starts hidden and centered.
        if (text != null) {
            ((TextView) view).setText(text);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        // Each call registers another observer on the adapter, so setting the same adapter twice
        // runs update twice for every change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }
        });
        // Sets the first state right away; the adapter must not be null, since update reads its
        // count.
        update();
    }

    /** As setAdapter, but shows the progress view until the adapter first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // Overrides what update just set, so progress shows even over an empty adapter until the
        // first notification.
        mEmptyView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    private void update() {
        mPtrLayout.setRefreshing(false);
        mProgressView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        // With a RecyclerArrayAdapter the count includes headers and the footer, so a list with
        // any header never shows the empty view.
        mEmptyView.setVisibility(mRecycler.getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
    }

    /**
     * Stays until the adapter next reports a change, when update hides it again.
     */
    public void showError() {
        mPtrLayout.setRefreshing(false);
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(VISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    /**
     * Takes color ints, not resource ids.
     */
    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    /** Sets the adapter's load-more listener with the footer layout res. */
    public void setOnLoadMoreListener(int res, RecyclerArrayAdapter adapter, RecyclerArrayAdapter.OnLoadMoreListener listener) {
        // Puts the adapter into the more state, so its footer shows res and asks the listener for
        // more when bound; it only shows here if this is the adapter given to setAdapter.
        adapter.setMore(res, listener);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    /** The list gets the touches, so the listener goes to it. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mRecycler.setOnTouchListener(listener);
    }
}

/*
 * Positions run as headers first, then data rows, then at most one footer. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each map a position into one of these three ranges.
 * Subclasses create data holders in OnCreateViewHolder and may split row types with getViewType,
 * and binding hands the item to the holder's setData. The footer's content follows a state field
 * set by setMore, setNoMore, setError and by adds. Every change calls notifyDataSetChanged rather
 * than range notifications.
 */
package com.example.module.common.easyrecycleview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over items of type T, with header views before them and one footer after them. The footer
 * shows the "more" view while a load-more listener is set (and asks it for more when it comes into view),
 * the "no more" view after setNoMore or an addAll that adds nothing, and the "error" view after setError.
 * Adding items sets it back to "more".
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * onBindView receives the view that onCreateView returned, each time the header is bound.
     */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /**
     * The footer is -1 and header i is -2 - i, so data types from getViewType must be 0 or above
     * to stay apart from them.
     */
    private static final int TYPE_FOOTER = -1;
    /**
     * The states also index footerViews and footerRes; NONE means no footer.
     */
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final View[] footerViews = new View[4];
    private final int[] footerRes = new int[4];
    private int state = NONE;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /**
     * Takes a data position and returns 0 by default; any value of 0 or more reaches
     * OnCreateViewHolder as its viewType.
     */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        setFooter(MORE, null, res);
        onLoadMoreListener = listener;
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        setFooter(MORE, view, 0);
        onLoadMoreListener = listener;
    }

    public void setNoMore(int res) {
        setFooter(NO_MORE, null, res);
    }

    public void setNoMore(View view) {
        setFooter(NO_MORE, view, 0);
    }

    public void setError(int res) {
        setFooter(ERROR, null, res);
    }

    /**
     * With neither a view nor a layout, the earlier footer for that state is kept and only the
     * state changes, so setNoMore(0) shows the last no-more view.
     */
    private void setFooter(int newState, View view, int res) {
        if (view != null || res != 0) {
            footerViews[newState] = view;
            footerRes[newState] = res;
        }
        state = newState;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void add(T object) {
        mObjects.add(object);
        afterAdd(1);
    }

    public void add(T object, boolean notify) {
        add(object);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        // A null collection counts as zero added.
        afterAdd(collection == null ? 0 : collection.size());
    }

    /** The flag is the caller's refresh/load mark; both add the same way. */
    public void addAll(Collection<? extends T> collection, boolean isRefresh) {
        addAll(collection);
    }

    private void afterAdd(int added) {
        // For example, after setMore, an addAll of an empty page turns the footer to no-more, and
        // adding 20 items with a listener set turns it back to more. With state NONE, or when
        // items are added without a listener, the state stays as it was.
        if (added == 0 && state != NONE) {
            state = NO_MORE;
        } else if (added > 0 && onLoadMoreListener != null) {
            state = MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void clearAll() {
        clear();
    }

    /**
     * Returns the live list, not a copy; changes made to it show only after a notify call.
     */
    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    private int footerCount() {
        // There is no footer while the data is empty, so load-more cannot fire on an empty list.
        return state != NONE && !mObjects.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // For example, with two headers, positions 0 and 1 give -2 and -3, and
            // onCreateViewHolder maps -3 back to header 1.
            return -2 - position;
        }
        if (position >= headers.size() + mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // One reusable container; bindFooter swaps its child on each bind, so state changes
            // need no new view type.
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        if (viewType <= -2) {
            return new BaseViewHolder(headers.get(-2 - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position >= headers.size() + mObjects.size()) {
            bindFooter((FrameLayout) holder.itemView);
        } else {
            final int dataPosition = position - headers.size();
            // Lets the holder's getDataPosition subtract the headers.
            holder.headerCount = headers.size();
            if (onItemClickListener != null) {
                // The listener is attached only when one is set, and it captures the data index at
                // bind time; a holder bound before the listener was set gets none until it is
                // bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(dataPosition);
                    }
                });
            }
            OnBindViewHolder(holder, dataPosition);
        }
    }

    private void bindFooter(FrameLayout footer) {
        // Clears the view left from the previous state.
        footer.removeAllViews();
        View view = footerViews[state];
        if (view == null && footerRes[state] != 0) {
            view = LayoutInflater.from(footer.getContext()).inflate(footerRes[state], footer, false);
        }
        if (view != null) {
            // A cached footer view may still sit in a container from an earlier bind, so it is
            // detached before it is added here.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            footer.addView(view);
        }
        // Runs every time the footer is bound in the more state: when it scrolls into view, and
        // after any notify while it is visible. So the listener can be called more than once for
        // one page.
        if (state == MORE && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}

/*
 * Shows the given channels in a GridView popup through PopCateAdapter. A tap highlights the cell,
 * hands the CourseChannelBean at that index and the index itself to the listener if one is set,
 * then closes the popup. setPosition lets the caller highlight the current channel before showing
 * the popup. Grid positions must match channelList indexes, because the click handler reads
 * channelList by grid position.
 */
package com.example.module_signup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.example.module_signup.R;
import com.example.module_signup.adapter.PopCateAdapter;
import com.example.module_signup.data.bean.CourseChannelBean;

import java.util.List;

/**
 * The category popup of the sign-up screen: every channel in a grid, the current one highlighted;
 * picking one tells the listener and closes the popup.
 */
public class SignCatePopuWindow extends PopupWindow {
    private PopCateAdapter popCateAdapter;
    private SelectChannelListener selectChannelListener;

    public SignCatePopuWindow(Context context, final List<CourseChannelBean> channelList) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_sign_category, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        GridView popCateGv = (GridView) getContentView().findViewById(R.id.popCateGv);
        popCateAdapter = new PopCateAdapter(context, channelList);
        popCateGv.setAdapter(popCateAdapter);
        popCateGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is set before the callback, so it is already in place if the popup
                // is shown again.
                popCateAdapter.setSelectItem(position);
                // The listener is optional; without one, a tap only highlights the cell and closes
                // the popup.
                if (selectChannelListener != null) {
                    selectChannelListener.selectChannelItem(channelList.get(position), position);
                }
                // Closes after the listener returns, whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * Highlights the channel at position (the selected tab).
     */
    public void setPosition(int position) {
        popCateAdapter.setSelectItem(position);
    }

    public void setSelectChannel(SelectChannelListener selectChannelListener) {
        this.selectChannelListener = selectChannelListener;
    }

    public interface SelectChannelListener {
        void selectChannelItem(CourseChannelBean channel, int position);
    }
}

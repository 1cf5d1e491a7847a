/*
 * Adapts a list of course channels into tag views. The channel at selectPosition gets the
 * highlight colour and tag background, and the others get grey text with no background. A tap only
 * reports the position to the OnItemClick listener. The highlight moves only when the caller then
 * calls setSelectPosition, which redraws every row.
 */
package com.example.module.courses.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module.courses.R;
import com.example.module.courses.data.bean.CourseChannelBean;

import java.util.List;

/**
 * The sub-channel row of ModuleCourseListActivity; the selected channel is highlighted.
 */
public class CategoryTagAdapter extends BaseAdapter {
    private Context context;
    private List<CourseChannelBean> courseChannelBeanList;
    /**
     * Defaults to 0, so the first channel is highlighted until another position is set.
     */
    private int selectPosition;
    private OnItemClick onItemClick;

    public CategoryTagAdapter(Context context, List<CourseChannelBean> courseChannelBeanList) {
        this.context = context;
        this.courseChannelBeanList = courseChannelBeanList;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds all rows so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courseChannelBeanList.size();
    }

    @Override
    public CourseChannelBean getItem(int position) {
        return courseChannelBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused here, which is why both branches below set the colour and the
        // background. Otherwise a view reused from a highlighted row would keep its look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        }
        TextView tagNameTv = (TextView) convertView.findViewById(R.id.tagNameTv);
        if (selectPosition == position) {
            tagNameTv.setTextColor(Color.parseColor("#f98243"));
            tagNameTv.setBackgroundResource(R.drawable.shape_tag);
        } else {
            tagNameTv.setTextColor(Color.parseColor("#999999"));
            // Resource 0 removes any background left over from a highlighted use of this view.
            tagNameTv.setBackgroundResource(0);
        }
        tagNameTv.setText(courseChannelBeanList.get(position).getChannelName());
        // Set on every bind so a recycled view reports its current position, not the position it
        // was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItem(position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItem(int position);
    }
}

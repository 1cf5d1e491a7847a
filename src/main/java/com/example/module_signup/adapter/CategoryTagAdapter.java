/*
 * Renders a list of CourseChannelBean entries as tag rows for a list-style view, shows each
 * entry's name, and styles the row whose index equals selectPosition as selected. A click on any
 * row only reports its position to the OnItemClick listener; it does not change the highlight. The
 * caller moves the highlight with setSelectPosition. changeDataAdapter swaps the whole list, and
 * the selected index stays the same across that swap.
 */
package com.example.module_signup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module_signup.R;
import com.example.module_signup.callback.OnItemClick;
import com.example.module_signup.data.bean.CourseChannelBean;

import java.util.List;

/**
 * 标签适配器
 */
public class CategoryTagAdapter extends BaseAdapter {
    private  Context context;
    private List<CourseChannelBean> courseChannelBeanList;
    /**
     * Starts at 0, so the first tag is highlighted until setSelectPosition is called; it is a
     * plain index and is not checked against the list size.
     */
    private  int selectPosition;
    private OnItemClick onItemClick;

    /**
     * Redraws all rows so the old and new selected rows both restyle.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public CategoryTagAdapter(Context context, List<CourseChannelBean> courseChannelBeanList) {
        this.context = context;
        this.courseChannelBeanList = courseChannelBeanList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives.
        if(courseChannelBeanList!=null){
            return courseChannelBeanList.size();
        }
        return 0;
    }
    /**
     * Stores the given list reference as is and keeps selectPosition unchanged.
     */
    public void changeDataAdapter(List<CourseChannelBean> courseChannelBeanList){
        this.courseChannelBeanList  = courseChannelBeanList;
        notifyDataSetChanged();
    }
    @Override
    public CourseChannelBean getItem(int position) {
        return courseChannelBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and keeps its holder in the view tag; a recycled row reads
        // the holder back from that tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the item root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
            viewHolder.tagNameTv = (TextView) convertView.findViewById(R.id.tagNameTv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Both branches set colour and background because a recycled view still carries the
        // previous row's styling; background 0 removes the selected shape.
        if(selectPosition == position){
            viewHolder.tagNameTv.setTextColor(Color.parseColor("#f98243"));
            viewHolder.tagNameTv.setBackgroundResource(R.drawable.shape_tag);
        }else {
            viewHolder.tagNameTv.setTextColor(Color.parseColor("#999999"));
            viewHolder.tagNameTv.setBackgroundResource(0);
        }
        CourseChannelBean courseChannelBean = courseChannelBeanList.get(position);
        Log.e("xxxxxxxxxxxxxxxxxx",""+courseChannelBean.getName());
        viewHolder.tagNameTv.setText(courseChannelBean.getName());
        // The listener is set on every bind so the captured position matches the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Clicks are ignored until setOnItemClick has been called.
               if(onItemClick!=null){
                     onItemClick.onItem(position);
               }
            }
        });
        return convertView;
    }
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    class ViewHolder{
     public   TextView tagNameTv;
    }
}

/*
 * Shows course channel names in a list-style view and marks the row at selectPosition with a
 * select background, while other rows get a normal background. It has no click handling of its
 * own: the owner updates the mark through setSelectItem. changeDataAdapter replaces the list and
 * triggers a redraw. selectPosition is not reset when the list is replaced.
 */
package com.example.module_signup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module_signup.R;
import com.example.module_signup.data.bean.CourseChannelBean;

import java.util.List;

/**
 * 课程频道数据
 */
public class PopCateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Defaults to 0, so the first row starts marked; it is not bounded by the list size.
     */
    private int selectPosition;
    private List<CourseChannelBean> courseChannelBeans;
    /**
     * Refreshes every row so the previously marked row loses its select background.
     */
    public void setSelectItem(int select) {
        this.selectPosition = select;
        notifyDataSetChanged();
    }
    public PopCateAdapter(Context context, List<CourseChannelBean> courseChannelBeans) {
        this.context = context;
        this.courseChannelBeans = courseChannelBeans;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        if(courseChannelBeans!=null){
            return courseChannelBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return courseChannelBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are recycled: the holder is stored in the view tag on first inflate and read back
        // afterwards.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_signup_category, null);
            viewHolder.cateNameTv = (TextView) convertView.findViewById(R.id.categoryNameTv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Every bind sets one of the two backgrounds, because a reused view would otherwise keep
        // the last row's state.
        if(selectPosition == position){
            viewHolder.cateNameTv.setBackgroundResource(R.drawable.shape_sign_select);
        }else {
            viewHolder.cateNameTv.setBackgroundResource(R.drawable.shape_sign_normal);
        }
        String cateName = courseChannelBeans.get(position).getName();
        viewHolder.cateNameTv.setText(cateName);
        return convertView;
    }
    /**
     * Keeps the caller's list reference without copying it.
     */
    public void changeDataAdapter(List<CourseChannelBean> courseChannelBeans){
        this.courseChannelBeans = courseChannelBeans;
        notifyDataSetChanged();
    }
    class ViewHolder{
         public   TextView cateNameTv;
    }
}

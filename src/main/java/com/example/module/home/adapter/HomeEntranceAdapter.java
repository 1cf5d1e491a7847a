/*
 * Feeds a grid of home entrance cells, each built from a HomeEntrance's title and drawable
 * resource id. getView reuses a recycled cell by reading the ViewHolder stored in its tag, and
 * inflates and tags a new one only when none is offered. A tap on a cell's layout is passed, as
 * its position, to the listener set with setOnGridViewItemClickListner.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.home.R;
import com.example.module.home.data.bean.HomeEntrance;

import java.util.List;

public class HomeEntranceAdapter extends BaseAdapter {
    /**
     * Caches the three views found in a cell so a reused cell skips findViewById.
     */
    class ViewHolder {
        public LinearLayout homeEntranceLl;
        public ImageView image;
        public TextView title;
    }
    public interface GridViewListener{
        void onItemClick(int position);
    }

    private Context context;
    private List<HomeEntrance> mHomeEntranceList;
    private GridViewListener listener;
    /**
     * The list is kept by reference, so changes made to it by the caller show up in the grid.
     */
    public HomeEntranceAdapter(Context context, List<HomeEntrance> list) {
        super();
        this.context = context;
        mHomeEntranceList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        if (mHomeEntranceList != null) {
            return mHomeEntranceList.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mHomeEntranceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent; the tag set below makes this view reusable on later
            // calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_entrance_list, null);
            viewHolder.homeEntranceLl = (LinearLayout) convertView.findViewById(R.id.homeEntranceLl);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.entranceTitleIv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.entranceTitleTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeEntrance entrance = mHomeEntranceList.get(position);
        viewHolder.title.setText(entrance.getTitle());
        viewHolder.image.setImageResource(entrance.getImageId());

        // A fresh click listener is set on every bind, capturing this call's position. The
        // listener field is read only at click time, so a listener set after binding still gets
        // taps.
        viewHolder.homeEntranceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener !=  null ) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Passing null stops taps from being reported.
     */
    public void setOnGridViewItemClickListner(GridViewListener listner) {
        listener = listner;
    }
}

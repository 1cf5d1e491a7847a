/*
 * Shows the results grid of an exam, with one numbered cell per Boolean, where true marks a
 * correct question and false an incorrect one. Each cell picks one of four backgrounds from that
 * flag and from whether it is the highlighted item. Highlighting only appears after
 * setNeedChange(true) has been called, and setCurrentItem moves the highlight and redraws the
 * grid.
 */
package com.example.module_examdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module_examdetail.R;

import java.util.List;

/**
 * <p>Description  : ExamResultGVAdapter.</p>
 */
public class ExamResultGVAdapter extends BaseAdapter {

    private List<Boolean> list;

    private Context mContext;

    private LayoutInflater layoutInflater;

    private TextView examNumTv;

    /**
     * Index of the highlighted cell; it starts at 0, but nothing is highlighted until needChange
     * is set.
     */
    private int currentItem = 0;

    private boolean needChange = false;

    /**
     * Does not redraw by itself; the change shows on the next getView, for example after
     * setCurrentItem or notifyDataSetChanged.
     */
    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }

    public ExamResultGVAdapter(Context context, List<Boolean> data) {
        mContext = context;
        list = data;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell view is inflated on every call, and the recycled view passed in is ignored.
        view = layoutInflater.inflate(R.layout.item_exam_result_gridview, null);

        examNumTv = (TextView) view.findViewById(R.id.examNumTv);
        // Cells are numbered from 1, so position 0 shows 1.
        examNumTv.setText("" + (position + 1));

        // The stored Boolean is unboxed here, so a null entry throws NullPointerException.
        if (list.get(position) == true) {
            if (currentItem == position && needChange) {
                examNumTv.setBackground(mContext.getResources().getDrawable(R.mipmap.true_select));
                examNumTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                examNumTv.setBackground(mContext.getResources().getDrawable(R.mipmap.true_normal));
                examNumTv.setTextColor(mContext.getResources().getColor(R.color.exam_correct));
            }
        } else {
            if (currentItem == position && needChange) {
                examNumTv.setBackground(mContext.getResources().getDrawable(R.mipmap.false_select));
                examNumTv.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                examNumTv.setBackground(mContext.getResources().getDrawable(R.mipmap.false_normal));
                examNumTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
        }

        return view;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        // Redraws every cell, so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

}

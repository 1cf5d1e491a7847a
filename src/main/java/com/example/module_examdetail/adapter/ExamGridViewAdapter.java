/*
 * Feeds a grid of question-number buttons, one per label in the list, and colors each one from the
 * owning exam activity's state. getView asks the activity for its current pager index and its
 * question infos. The grid then shows the current question, unanswered questions and answered ones
 * in three different styles.
 */
package com.example.module_examdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.example.module_examdetail.R;
import com.example.module_examdetail.activity.ExamDetailActivity;

import java.util.List;

/**
 * <p>Description  : ExamGridViewAdapter.</p>
 */
public class ExamGridViewAdapter extends BaseAdapter {

    private List<String> list;

    private LayoutInflater layoutInflater;

    private ExamDetailActivity mContext;

    /**
     * Overwritten on every getView call, so it refers only to the button built last.
     */
    private Button button;

    /**
     * Changed only through its accessors; setting it does not redraw the grid.
     */
    private int mCurrentindex;


    public ExamGridViewAdapter(ExamDetailActivity context, List<String> list) {
        mContext = context;
        this.list = list;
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
        // A new item view is inflated on every call; the recycled view passed in is not reused.
        view = layoutInflater.inflate(R.layout.item_exam_gridview, null);
        button = (Button) view.findViewById(R.id.btn_exam_selectitem);
        button.setText(list.get(position));

        // The current question takes priority over the answered check; after it, an empty
        // selection means unanswered. The activity's question info list needs an entry at every
        // position of the label list.
        if (mContext.getViewPagerIndex() == position) {
            button.setBackgroundResource(R.drawable.btn_exam_index);
            button.setTextColor(mContext.getResources().getColor(R.color.exam_indexout));
        } else if (mContext.getQuestionInfos().get(position).getQuestionSelect().equals("")) {
            button.setBackgroundResource(R.drawable.btn_exam_select);
            button.setTextColor(mContext.getResources().getColor(R.color.exam_indexout));
        } else {
            button.setBackgroundResource(R.drawable.btn_exam_selected);
            button.setTextColor(mContext.getResources().getColor(R.color.exam_selectedout));
        }
        return view;
    }

    public int getmCurrentindex() {
        return mCurrentindex;
    }

    public void setmCurrentindex(int mCurrentindex) {
        this.mCurrentindex = mCurrentindex;
    }
}

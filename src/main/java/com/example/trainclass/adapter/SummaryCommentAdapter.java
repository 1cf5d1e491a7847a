/*
 * Binds QuestionsItemsBean items to rows of item_summary_comment, one text view each, showing the
 * item's name; every view type gets the same holder.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.trainclass.R;
import com.example.trainclass.bean.QuestionsItemsBean;

/**
 * The written comments of an evaluation summary, one per row.
 */
public class SummaryCommentAdapter extends RecyclerArrayAdapter<QuestionsItemsBean> {

    public SummaryCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(parent);
    }

    private class CommentHolder extends BaseViewHolder<QuestionsItemsBean> {
        /**
         * Field initializers run after the super constructor has inflated the row layout, so $
         * finds the view in it here.
         */
        TextView summaryCommentTv = $(R.id.summaryCommentTv);

        public CommentHolder(ViewGroup parent) {
            super(parent, R.layout.item_summary_comment);
        }

        @Override
        public void setData(QuestionsItemsBean data) {
            // The base setData runs first, then the row shows getName of the item, which is the
            // comment text.
            super.setData(data);
            summaryCommentTv.setText(data.getName());
        }
    }
}

/*
 * Shows ranking rows through RankHolder, one item_exam_rank view per ExamRankListBean.
 */
package com.example.module_examdetail.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_examdetail.R;
import com.example.module_examdetail.bean.ExamRankListBean;

/**
 * A row of the exam ranking: place, name and score.
 */
public class RankListAdapter extends RecyclerArrayAdapter<ExamRankListBean> {

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(parent);
    }

    private class RankHolder extends BaseViewHolder<ExamRankListBean> {
        /**
         * Field initializers run after the super constructor returns, so the item view already
         * exists when these lookups run.
         */
        TextView rankNumTv = $(R.id.rankNumTv);
        TextView rankNameTv = $(R.id.rankNameTv);
        TextView rankScoreTv = $(R.id.rankScoreTv);

        RankHolder(ViewGroup parent) {
            super(parent, R.layout.item_exam_rank);
        }

        @Override
        public void setData(ExamRankListBean data) {
            // The place shown comes from the list position and not from the data, so the first
            // item shows "1" and the list must arrive in rank order.
            rankNumTv.setText(getDataPosition() + 1 + "");
            rankNameTv.setText(data.getUserName());
            // The score text is shown with 分 appended, e.g. "85分".
            rankScoreTv.setText(data.getScore() + "分");
        }
    }
}

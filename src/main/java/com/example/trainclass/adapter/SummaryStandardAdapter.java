/*
 * Shows read-only score rows for assessment questions. Each row has the question name, stars set
 * from getScore, and the score followed by "分". The type string given to the constructor picks one
 * row layout for the whole adapter. A type of "normal" uses item_comment_standard_star, and any
 * other value uses item_comment_standard_star_long. Both holders bind their views the same way.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.MyRatingBar;
import com.example.trainclass.R;
import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public class SummaryStandardAdapter extends RecyclerArrayAdapter<CommentQuestionBean> {
    Context mContext;
    /**
     * Fixed for the adapter's lifetime and read in OnCreateViewHolder. It must not be null,
     * because equals is called on it there.
     */
    String mType;
    public SummaryStandardAdapter(Context context, String type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The choice ignores viewType, so all rows get the same holder class.
        if(mType.equals("normal")){
            return new StarListHolder(parent);
        }else {
            return new StarListNewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class StarListNewHolder extends BaseViewHolder<CommentQuestionBean> {
        TextView commentStandardTv = $(R.id.commentStandardTv);
        TextView commentScoreTv = $(R.id.commentScoreTv);
        MyRatingBar comment_RatingBar = $(R.id.comment_RatingBar);

        public StarListNewHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_standard_star_long);
        }

        @Override
        public void setData(final CommentQuestionBean data) {
            super.setData(data);
            commentStandardTv.setText(data.getName());
            comment_RatingBar.setStar(data.getScore());
            // The score's string form is followed by "分"; an integer score of 4 displays as "4分".
            commentScoreTv.setText(data.getScore()+"分");
            // Made visible on every bind, whatever visibility the layout starts with.
            commentScoreTv.setVisibility(View.VISIBLE);
            // The bar is set non-clickable on every bind because this summary only displays
            // scores.
            comment_RatingBar.setClickable(false);
        }
    }

    private class StarListHolder extends BaseViewHolder<CommentQuestionBean> {
        TextView commentStandardTv = $(R.id.commentStandardTv);
        TextView commentScoreTv = $(R.id.commentScoreTv);
        MyRatingBar comment_RatingBar = $(R.id.comment_RatingBar);

        public StarListHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_standard_star);
        }

        @Override
        public void setData(final CommentQuestionBean data) {
            super.setData(data);
            commentStandardTv.setText(data.getName());
            comment_RatingBar.setStar(data.getScore());
            commentScoreTv.setText(data.getScore()+"分");
            commentScoreTv.setVisibility(View.VISIBLE);
            comment_RatingBar.setClickable(false);
        }
    }
}

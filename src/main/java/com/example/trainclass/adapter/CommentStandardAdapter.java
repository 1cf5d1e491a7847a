/*
 * Renders an assessment form in which each CommentQuestionBean becomes either a star-rating row or
 * a free-text row. Answers are written into the assessResultBeans list of the owning
 * CommentSubmitActivity. Rows and that list are matched by index: the holder at data position i
 * reads and updates assessResultBeans.get(i). That list must therefore hold at least as many
 * entries as the adapter, in the same order, before any row binds. A star rating of n stores the
 * n-th entry of the question's getQuestionsItems, and a text row copies the typed text after every
 * edit.
 */
package com.example.trainclass.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.MyRatingBar;
import com.example.trainclass.R;
import com.example.trainclass.activity.CommentSubmitActivity;
import com.example.trainclass.bean.CommentQuestionBean;
import com.example.trainclass.bean.QuestionsItemsBean;

import java.util.List;

public class CommentStandardAdapter extends RecyclerArrayAdapter<CommentQuestionBean> {
    /**
     * Typed as the activity rather than a plain Context because the holders reach its
     * assessResultBeans field directly.
     */
    CommentSubmitActivity mContext;
    /**
     * These are the view type codes for the two row kinds. getItemViewType returns starComment for
     * type "Single" and textComment for type "Text".
     */
    private int starComment = 0x0001;
    private int textComment = 0x0002;
    public CommentStandardAdapter(CommentSubmitActivity context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "Single" or "Text" gets the base view type. OnCreateViewHolder then
        // builds a text row for it, because only starComment selects the star holder.
        if (getAllData().get(position).getType().equals("Single"))
            return starComment;
        else if (getAllData().get(position).getType().equals("Text"))
            return textComment;
        else
            return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == starComment) {
            return new StarListHolder(parent);
        } else {
            return new TextListHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class TextListHolder extends BaseViewHolder<CommentQuestionBean> {
        TextView commentStandardTv = $(R.id.commentStandardTv);
        EditText commentStandardEt = $(R.id.commentStandardEt);
        private TextWatcher textWatcher;

        public TextListHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_standard_text);
        }

        /**
         * A recycled holder drops the watcher of the question it showed before, then shows this
         * question's own text.
         */
        @Override
        public void setData(final CommentQuestionBean data) {
            super.setData(data);
            commentStandardTv.setText(data.getName());
            // The old watcher must come off before setText. Otherwise setText would fire it and
            // overwrite this row's entry with the question ID of the previously shown question.
            commentStandardEt.removeTextChangedListener(textWatcher);
            commentStandardEt.setText(mContext.assessResultBeans.get(getDataPosition()).getContent());
            // Storing the new watcher in the field is what lets the next bind remove it.
            commentStandardEt.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit sets the answer to "无" and stores the full text and the question
                    // ID. Clearing the field still leaves "无" as the answer, with empty content.
                    mContext.assessResultBeans.get(getDataPosition()).setAnswer("无");
                    mContext.assessResultBeans.get(getDataPosition()).setContent(s.toString());
                    mContext.assessResultBeans.get(getDataPosition()).setQuestionId(data.getId());
                }
            });
        }
    }

    private class StarListHolder extends BaseViewHolder<CommentQuestionBean> {
        TextView commentStandardTv = $(R.id.commentStandardTv);
        MyRatingBar comment_RatingBar = $(R.id.comment_RatingBar);

        public StarListHolder(ViewGroup parent) {
            super(parent, R.layout.item_comment_standard_star);
        }

        @Override
        public void setData(final CommentQuestionBean data) {
            super.setData(data);
            commentStandardTv.setText(data.getName());
            // The initial stars come from data.getScore(); a rating the user picks is stored only
            // in assessResultBeans.
            comment_RatingBar.setStar(data.getScore());
            comment_RatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    // Fractional ratings are truncated toward zero. A rating of 3.5 becomes 3,
                    // which selects getQuestionsItems().get(2), the third item, for both the
                    // answer flag and the content.
                    int mCount = (int) ratingCount;
                    if (mCount > 0) {
                        mContext.assessResultBeans.get(getDataPosition()).setAnswer(data.getQuestionsItems().get(mCount - 1).getItemFlag());
                        mContext.assessResultBeans.get(getDataPosition()).setContent(data.getQuestionsItems().get(mCount - 1).getName());
                        mContext.assessResultBeans.get(getDataPosition()).setQuestionId(data.getId());
                    } else if (mCount == 0) {
                        mContext.assessResultBeans.get(getDataPosition()).setAnswer("");
                        mContext.assessResultBeans.get(getDataPosition()).setContent("");
                        mContext.assessResultBeans.get(getDataPosition()).setQuestionId(0);
                    }
                }
            });
        }
    }
}

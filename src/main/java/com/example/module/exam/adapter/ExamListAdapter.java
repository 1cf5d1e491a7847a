/*
 * Turns each ExamInfoBean into a list row through ExamHolder, which inflates item_exam_list and
 * fills in the exam title and its open period. Paging, clicks and the footers are set up by the
 * list that owns the adapter.
 */
package com.example.module.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.exam.R;
import com.example.module.exam.data.bean.ExamInfoBean;

/**
 * A row of the exam list: the title and the time the exam is open.
 */
public class ExamListAdapter extends RecyclerArrayAdapter<ExamInfoBean> {

    public ExamListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(parent);
    }

    private class ExamHolder extends BaseViewHolder<ExamInfoBean> {
        /**
         * Java runs field initializers after the super(...) call in the constructor, so the row
         * layout already exists when $ looks these views up.
         */
        TextView examNameTv = $(R.id.examNameTv);
        TextView examDateTv = $(R.id.examDateTv);

        ExamHolder(ViewGroup parent) {
            super(parent, R.layout.item_exam_list);
        }

        @Override
        public void setData(ExamInfoBean data) {
            examNameTv.setText(data.getExamTitle());
            // The server's text is shown unchanged; for example, a start of A and an end of B
            // display as "A — B".
            examDateTv.setText(data.getStartTime() + " — " + data.getEndTime());
        }
    }
}

/*
 * Lists courses with the sign-in state of each. Every row shows the schedule name plus a colored
 * dot and a label picked from getIsSignIn. A value of 1 gives a green dot, 0 a red dot, and 2
 * hides the dot and shows a gray label. Any other value leaves the dot and label as they were from
 * the row's previous bind.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.trainclass.R;
import com.example.trainclass.bean.NormalCourseInfo;

import java.util.List;

public class CourseSignListAdapter extends RecyclerArrayAdapter<NormalCourseInfo> {
    /**
     * Used to look up label colors while binding.
     */
    Context mContext;
    public CourseSignListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type; every row uses the same holder.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * These initializers run after the super constructor call, which sets up the item_course_sign
     * layout first.
     */
    private class InterviewListHolder extends BaseViewHolder<NormalCourseInfo> {
        TextView courseSignNameTv = $(R.id.courseSignNameTv);
        ImageView courseIsSignView = $(R.id.courseIsSignView);
        TextView courseIsSignTv = $(R.id.courseIsSignTv);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_sign);
        }

        @Override
        public void setData(NormalCourseInfo data) {
            super.setData(data);
            courseSignNameTv.setText(data.getScheduleName());
            // Each visible branch sets VISIBLE again because a recycled row may come from a
            // state-2 row that hid the dot.
            if(data.getIsSignIn()==1){
                courseIsSignView.setVisibility(View.VISIBLE);
                courseIsSignView.setImageResource(R.mipmap.circle_green);
                courseIsSignTv.setText("已签");
                courseIsSignTv.setTextColor(mContext.getResources().getColor(R.color.nnw_train_sign));
            }else if(data.getIsSignIn()==0){
                courseIsSignView.setVisibility(View.VISIBLE);
                courseIsSignView.setImageResource(R.mipmap.circle_red);
                courseIsSignTv.setText("未签");
                courseIsSignTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
            }else if(data.getIsSignIn() == 2){
                // GONE rather than INVISIBLE, so the hidden dot takes no space in the layout.
                courseIsSignView.setVisibility(View.GONE);
                courseIsSignTv.setText("无需签到");
                courseIsSignTv.setTextColor(mContext.getResources().getColor(R.color.common_text_gray));
            }
        }
    }
}

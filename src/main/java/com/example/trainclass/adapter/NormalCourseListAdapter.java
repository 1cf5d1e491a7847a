/*
 * Lists a learner's courses. Each row shows a two-digit index, the course name, the "时间：" date,
 * the "讲师：" teacher and an assessment button. Only rows whose getIsAssess is 0 get a listener.
 * That listener opens CommentSubmitActivity with the course and training IDs under "CourseId" and
 * "TrainId".
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.trainclass.R;
import com.example.trainclass.activity.CommentSubmitActivity;
import com.example.trainclass.bean.NormalCourseInfo;

import java.util.List;

public class NormalCourseListAdapter extends RecyclerArrayAdapter<NormalCourseInfo> {
    /**
     * Used for drawable and color lookups and to start the submit activity.
     */
    Context mContext;
    public NormalCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<NormalCourseInfo> {
        TextView normalCourseIndexTv = $(R.id.normalCourseIndexTv);
        TextView normalCourseTitleTv = $(R.id.normalCourseTitleTv);
        TextView normalCourseTimeTv = $(R.id.normalCourseTimeTv);
        TextView normalCourseTeacherTv = $(R.id.normalCourseTeacherTv);
        TextView normalCourseCommentTv = $(R.id.normalCourseCommentTv);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_normal_course_list);
        }

        @Override
        public void setData(final NormalCourseInfo data) {
            super.setData(data);
            // The index is 1-based and zero-padded below 10. Position 0 shows "01" and position 9
            // shows "10".
            if((getDataPosition()+1)<10){
                normalCourseIndexTv.setText("0"+(getDataPosition()+1));
            }else {
                normalCourseIndexTv.setText(""+(getDataPosition()+1));
            }
            normalCourseTitleTv.setText(data.getScheduleName());
            normalCourseTimeTv.setText("时间："+data.getCourseDateStr());
            normalCourseTeacherTv.setText("讲师："+data.getTeacher());
            // The button starts from its "评价" text. isAssess 0 is the only state that gets a
            // click listener. State 1 sets the already-assessed text in gray. State 2 only grays
            // the button. Other values leave its look as last bound.
            normalCourseCommentTv.setText("评价");
            if(data.getIsAssess() == 0){
                // Resources.getDrawable and getColor are resolved on each bind, so the state-0
                // look is applied even on a row recycled from a grayed state.
                normalCourseCommentTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_comment_bg));
                normalCourseCommentTv.setTextColor(mContext.getResources().getColor(R.color.white));
                // Setting an OnClickListener also makes the view clickable again, undoing
                // setClickable(false) from an earlier state-1 or state-2 bind of this recycled
                // row.
                normalCourseCommentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CommentSubmitActivity.class);
                        // The extra keys are case-sensitive strings; any change here has to match
                        // wherever these extras are read.
                        intent.putExtra("CourseId",data.getId());
                        intent.putExtra("TrainId",data.getTrainingId());
                        mContext.startActivity(intent);
                    }
                });
            }else if(data.getIsAssess() == 1){
                // When clickable is false, touches on this view no longer lead to a click. That
                // includes any listener left from an earlier state-0 bind.
                normalCourseCommentTv.setClickable(false);
                normalCourseCommentTv.setText("已评价");
                normalCourseCommentTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_comment_non_bg));
                normalCourseCommentTv.setTextColor(mContext.getResources().getColor(R.color.common_text_gray));
            }else if(data.getIsAssess() == 2){
                normalCourseCommentTv.setClickable(false);
                normalCourseCommentTv.setBackground(mContext.getResources().getDrawable(R.drawable.btn_comment_non_bg));
                normalCourseCommentTv.setTextColor(mContext.getResources().getColor(R.color.common_text_gray));
            }
        }
    }
}

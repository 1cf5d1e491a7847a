/*
 * Binds one row per admin course. Each row shows a zero-padded position number, the schedule name
 * and date, and counts of assessment and sign-in results. Three tappable areas in the row open the
 * comment summary, the QR display or the sign-in user list. The context given to the constructor
 * starts those screens, and the IDs they need go along as Intent extras keyed "TrainId",
 * "CourseId" and others. When getIsAssess or getIsSignIn is 2, tapping the matching area shows a
 * short toast instead of opening a screen.
 */
package com.example.trainclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ToastUtils;
import com.example.trainclass.R;
import com.example.trainclass.activity.CommentSummaryActivity;
import com.example.trainclass.activity.ShowQRActivity;
import com.example.trainclass.activity.UserSignListActivity;
import com.example.trainclass.bean.AdminCourseInfo;

import java.util.List;

public class AdminCourseListAdapter extends RecyclerArrayAdapter<AdminCourseInfo> {
    /**
     * Kept so the click listeners can start activities; the base adapter receives the same context
     * through super.
     */
    Context mContext;
    public AdminCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses this holder whatever viewType is.
        return new InterviewListHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Only delegates; the base adapter's binding path ends in the holder's setData.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The field initializers below run after the super constructor call, so the
     * item_admin_course_list layout is already set up when they run.
     */
    private class InterviewListHolder extends BaseViewHolder<AdminCourseInfo> {
        TextView adminCourseIndexTv = $(R.id.adminCourseIndexTv);
        TextView adminCourseTitleTv = $(R.id.adminCourseTitleTv);
        TextView adminCourseTimeTv= $(R.id.adminCourseTimeTv);
        TextView adminCourseCommentTv = $(R.id.adminCourseCommentTv);
        TextView adminCourseQRTv = $(R.id.adminCourseQRTv);
        TextView adminCourseSignTv = $(R.id.adminCourseSignTv);
        RelativeLayout adminCourseCommentRl = $(R.id.adminCourseCommentRl);
        RelativeLayout adminCourseQRRl = $(R.id.adminCourseQRRl);
        RelativeLayout adminCourseSignRl = $(R.id.adminCourseSignRl);



        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_admin_course_list);
        }

        @Override
        public void setData(final AdminCourseInfo data) {
            super.setData(data);
            // The index is 1-based and zero-padded below 10. Position 0 shows "01", position 8
            // shows "09", and position 9 shows "10"; from position 99 on, all digits show with no
            // padding.
            if((getDataPosition()+1)<10){
                adminCourseIndexTv.setText("0"+(getDataPosition()+1));
            }else {
                adminCourseIndexTv.setText(""+(getDataPosition()+1));
            }
            adminCourseTitleTv.setText(data.getScheduleName());
            adminCourseTimeTv.setText(data.getCourseDateStr());
            // The result counts are shown inside parentheses after the label, so an assess result
            // of 12 displays as "评价(12)".
            adminCourseCommentTv.setText("评价("+data.getAssessResult()+")");
            adminCourseSignTv.setText("签到("+data.getSignInResult()+")");
            // The listeners are replaced on every bind, so a recycled row acts on its current data
            // rather than on the course it showed before.
            adminCourseCommentRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An isAssess of 2 only shows a toast; no activity starts.
                    if(data.getIsAssess() == 2){
                        ToastUtils.showShortToast("课程未设置评价");
                    }else {
                        Intent intent = new Intent(mContext, CommentSummaryActivity.class);
                        intent.putExtra("TrainId", data.getTrainingId());
                        intent.putExtra("AssessmentId", data.getAssessmentId());
                        intent.putExtra("CourseId", data.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
            adminCourseQRRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QR screen reads the sign type from getTrainingSignIn(). A null sign-in
                    // object is therefore stopped here, with the same toast as isSignIn 2, before
                    // the call at the signType extra is reached.
                    if(data.getIsSignIn() == 2){
                        ToastUtils.showShortToast("课程未设置签到");
                    }else if(data.getTrainingSignIn() == null){
                        ToastUtils.showShortToast("课程未设置签到");
                    }else {
                        Intent intent = new Intent(mContext, ShowQRActivity.class);
                        intent.putExtra("TrainId",data.getTrainingId());
                        intent.putExtra("CourseId",data.getId());
                        intent.putExtra("SignType",data.getTrainingSignIn().getSignType());
                        intent.putExtra("CourseName",data.getScheduleName());
                        // This extra is passed as the boolean from isSetLocation().
                        intent.putExtra("IsSetLocation",data.isSetLocation());
                        mContext.startActivity(intent);
                    }
                }
            });
            adminCourseSignRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the QR area, this area checks only isSignIn. It sends just the
                    // training and course IDs and never touches getTrainingSignIn().
                    if(data.getIsSignIn() == 2){
                        ToastUtils.showShortToast("课程未设置签到");
                    }else {
                        Intent intent = new Intent(mContext, UserSignListActivity.class);
                        intent.putExtra("TrainId",data.getTrainingId());
                        intent.putExtra("CourseId",data.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}

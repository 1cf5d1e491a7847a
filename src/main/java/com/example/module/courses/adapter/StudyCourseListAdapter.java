/*
 * Binds course beans into cards through the RecyclerArrayAdapter base. Every view type gets a
 * CourseHolder. Its setData loads the cover with Glide, fills in the name and teacher, and routes
 * a tap to the video player with the course id.
 */
package com.example.module.courses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.courses.R;
import com.example.module.courses.data.bean.CourseInfoBean;

/**
 * Course cards of the study lists and the module course list; a card opens the course's player.
 */
public class StudyCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {
    /**
     * Used by the holders for Glide loads.
     */
    Context mContext;

    public StudyCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row is a course card.
        return new CourseHolder(parent);
    }

    private class CourseHolder extends BaseViewHolder<CourseInfoBean> {
        ImageView studyCourseIv;
        TextView studyCourseNameTv;
        TextView studyCourseTeacherTv;

        public CourseHolder(ViewGroup parent) {
            super(parent, R.layout.item_study_course_list);
            studyCourseIv = $(R.id.studyCourseIv);
            studyCourseNameTv = $(R.id.studyCourseNameTv);
            studyCourseTeacherTv = $(R.id.studyCourseTeacherTv);
        }

        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);
            // The same default picture shows while the cover loads and if the load fails.
            Glide.with(mContext).load(data.getCourseImg()).error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video).into(studyCourseIv);
            studyCourseNameTv.setText(data.getCourseName());
            studyCourseTeacherTv.setText("讲师: " + data.getTeacherName());
            // Replaced on each bind so a recycled card opens the course it now shows, not the
            // course it first held.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same route and COURSE_ID extra as the search results.
                    ARouter.getInstance().build("/video/PlayVideoActivity")
                            .withCharSequence("COURSE_ID", data.getCourseId()).navigation();
                }
            });
        }
    }
}

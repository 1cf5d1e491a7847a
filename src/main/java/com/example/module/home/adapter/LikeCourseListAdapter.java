/*
 * Lists courses in a recycler view, each row showing a course image and name. Every row uses one
 * holder type. A tap on a row hands that row's CourseInfoBean to the ClickCourseListener, when one
 * is set.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.widget.RoundImageView;
import com.example.module.home.R;
import com.example.module.home.data.bean.CourseInfoBean;

import java.util.List;

public class LikeCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {

    Context mContext;
    /**
     * Set directly or through setClickCourse; it is read only when a row is tapped, so a null
     * value just ignores taps.
     */
    public ClickCourseListener courseListener;

    public LikeCourseListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same course row holder.
        return new InterviewListHolder(parent);
    }

    public interface ClickCourseListener {
        void clickCourse(CourseInfoBean courseInfo);
    }

    public void setClickCourse(ClickCourseListener courseListener) {
        this.courseListener = courseListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Adds nothing to the base binding; payloads go straight to the superclass.
        super.onBindViewHolder(holder, position, payloads);
    }

    private class InterviewListHolder extends BaseViewHolder<CourseInfoBean> {
        RoundImageView likeCourseIv = $(R.id.likeCourseIv);
        TextView likeCourseTitleTv = $(R.id.likeCourseTitleTv);

        public InterviewListHolder(ViewGroup parent) {
            super(parent, R.layout.item_like_course_list);
        }

        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);
            // The default video image shows while loading and when the load fails.
            Glide.with(mContext).load(data.getCourseImg())
                    .error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(likeCourseIv);
            likeCourseTitleTv.setText(data.getCourseName());
            // The listener is replaced on each bind so a reused row reports its current bean, not
            // an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (courseListener != null) {
                        courseListener.clickCourse(data);
                    }
                }
            });
        }
    }
}

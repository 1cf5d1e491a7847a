/*
 * Renders a list of CourseInfoBean items as course rows in a RecyclerView built on
 * RecyclerArrayAdapter. The adapter creates one CourseListHolder per created view. Each holder
 * finds its child views once, then setData fills them from a bean: the cover image through Glide,
 * a badge shown only for one course type, the name, teacher and credit text, and a click listener
 * that routes to the video player with the course id. The adapter's Context is shared with every
 * holder for the image loads.
 */
package com.example.module.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.StringUtils;
import com.example.module.common.widget.RoundImageView;
import com.example.module.me.Constants;
import com.example.module.me.R;
import com.example.module.me.bean.CourseInfoBean;

import java.util.List;

public class MyCourseListAdapter extends RecyclerArrayAdapter<CourseInfoBean> {
    /**
     * Read by the inner holders as the Glide context, so it must stay valid while rows are bound.
     */
    Context mContext;

    public MyCourseListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseListHolder(
                parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private class CourseListHolder extends BaseViewHolder<CourseInfoBean> {
        private RoundImageView myCourseImgIv;
        private RelativeLayout myCourseTypeRat;
        private TextView myCourseNameTv;
        private TextView myCourseTeacherTv;
        private TextView myCourseCreditTv;

        public CourseListHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_course_list);
            // Views are looked up once per holder, so each later bind reuses them instead of
            // searching the layout again.
            myCourseImgIv = (RoundImageView) $(R.id.myCourseImgIv);
            myCourseTypeRat = (RelativeLayout) $(R.id.myCourseTypeRat);
            myCourseNameTv = (TextView) $(R.id.myCourseNameTv);
            myCourseTeacherTv = (TextView) $(R.id.myCourseTeacherTv);
            myCourseCreditTv = (TextView) $(R.id.myCourseCreditTv);
        }

        @Override
        public void setData(CourseInfoBean courseInfoBean) {
            super.setData(courseInfoBean);

            // The same default image shows while loading and when the load fails.
            Glide.with(mContext).load(courseInfoBean.getCourseImg()).error(R.mipmap.info_default_video)
                    .placeholder(R.mipmap.info_default_video)
                    .into(myCourseImgIv);
            // Both branches set visibility because holders are recycled; dropping the else would
            // let the badge from an earlier row stay visible. getCourseType must not be null here,
            // since equals is called on it.
            if (courseInfoBean.getCourseType().equals(Constants.COURSETYPE_JYAICC)) {
                myCourseTypeRat.setVisibility(View.VISIBLE);
            } else {
                myCourseTypeRat.setVisibility(View.GONE);
            }

            myCourseNameTv.setText(courseInfoBean.getCourseName());
            if (StringUtils.isEmptyAndNull(courseInfoBean.getTeacherName())) {
                myCourseTeacherTv.setText("讲师：");
            } else {
                myCourseTeacherTv.setText("讲师：" + courseInfoBean.getTeacherName());
            }

            // Credits without a decimal part are shown with ".0"
            if (courseInfoBean.getCredit().contains(".")) {
                myCourseCreditTv.setText("学分:  " + courseInfoBean.getCredit());
            } else {
                myCourseCreditTv.setText("学分:  " + courseInfoBean.getCredit() + ".0");
            }

            // The listener is replaced on every bind and captures this bean, so a recycled row
            // opens the course it now shows.
            itemView.setOnClickListener(view -> {
                ARouter.getInstance().build("/video/PlayVideoActivity").withCharSequence("COURSE_ID", courseInfoBean.getCourseId()).navigation();
            });
        }
    }
}

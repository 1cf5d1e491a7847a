/*
 * Binds CourseInfoBean items into a RecyclerArrayAdapter, and every row uses a single holder type.
 * Each bind loads the cover image with Glide and fills in the name, teacher and credit text. It
 * also shows a course-type badge only when courseType equals Constants.COURSETYPE_JYAICC, and
 * shows a selected marker unless selectFlag equals "未选". A click on a row passes that row's bean
 * to the ClickCourseListener, if one is set.
 */
package com.example.module_signup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_signup.Constants;
import com.example.module_signup.R;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

/**
 * @describe：适配器
 */

public class SignUpAdapter extends RecyclerArrayAdapter<CourseInfoBean> {
    Context mContext;
    /**
     * Public and nullable; while it is null, row clicks do nothing.
     */
    public ClickCourseListener courseListener;
    public SignUpAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses SignUpListHolder.
        return new SignUpListHolder(parent);
    }
    private class SignUpListHolder extends BaseViewHolder<CourseInfoBean>{
         /**
          * These field initializers run only after the super constructor call in SignUpListHolder
          * has returned.
          */
         ImageView courseImgIv = $(R.id.courseImgIv);
         TextView courseNameTv = $(R.id.courseNameTv);
         TextView courseTeacherTv = $(R.id.courseTeacherTv);
         TextView courseScoreTv = $(R.id.courseScoreTv);
         RelativeLayout courseTypeRat= $(R.id.courseTypeRat);
         TextView alrSelectRat = $(R.id.alrSelectRat);
        public SignUpListHolder(ViewGroup parent) {
            super(parent, R.layout.layout_signup_item_course);
        }
        @Override
        public void setData(final CourseInfoBean data) {
            super.setData(data);
            // Shows info_default_video while the image loads, and keeps showing it if the load
            // fails.
            Glide.with(mContext).load(data.getCourseImg()).
                    error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video).into(courseImgIv);
            courseNameTv.setText(data.getCourseName());
            // Labels are prefixed here; a null teacher name or credit is printed as the text
            // "null".
            courseTeacherTv.setText("讲师: "+data.getTeacherName());
            courseScoreTv.setText("学分: "+data.getCredit());
            String courseType = data.getCourseType();
            // equals is called on courseType, so it must be non-null for every bound item.
            if(courseType.equals(Constants.COURSETYPE_JYAICC)){
                // Visibility is set in both branches because holders are reused for other items.
                courseTypeRat.setVisibility(View.VISIBLE);
            }else {
                courseTypeRat.setVisibility(View.GONE);
            }
            // Any value other than exactly "未选" shows the marker, including an empty string;
            // INVISIBLE keeps the marker's space, so the row layout stays the same.
            if(data.getSelectFlag().equals("未选")){
                alrSelectRat.setVisibility(View.INVISIBLE);
            }else {
                alrSelectRat.setVisibility(View.VISIBLE);
            }
            // Re-set on each bind so the click reports the bean now shown, not the one first bound
            // to this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if(courseListener!=null){
                       courseListener.clickCourse(data);
                   }
                }
            });
        }
    }
    public void setClickCourse(ClickCourseListener courseListener){
       this.courseListener = courseListener;
    }
    public interface ClickCourseListener{
        void clickCourse(CourseInfoBean courseInfoBean);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}

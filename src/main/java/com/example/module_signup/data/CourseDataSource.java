/*
 * Callback-based contract for loading one page of courses for a channel and sort key, which ends
 * in either a course list or onDataNotAvailable.
 */
package com.example.module_signup.data;

import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

/**
 * @describe： 通用课程列表
 */

public interface CourseDataSource {
    interface LoadCoursesCallback {
        void onCourseLoaded(List<CourseInfoBean> courses);
        void onDataNotAvailable();
    }
     void getCourseList(String channelId,String sorted,int page, LoadCoursesCallback callback);
}

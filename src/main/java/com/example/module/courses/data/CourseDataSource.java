/*
 * Defines a paged course query by channel id, finish flag and page index, answering through a
 * callback with either the course list or a no-data signal.
 */
package com.example.module.courses.data;

import com.example.module.courses.data.bean.CourseInfoBean;

import java.util.List;

/**
 * 课程接口入口
 */

public interface CourseDataSource {


    interface LoadCoursesCallback {

        void onCourseLoaded(List<CourseInfoBean> courses);

        void onDataNotAvailable();
    }

    void getCourseList(String channelId, String isFinish, int pageIndex, LoadCoursesCallback callback);
}

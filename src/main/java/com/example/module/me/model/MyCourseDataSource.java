package com.example.module.me.model;

import com.example.module.me.bean.CourseInfoBean;

import java.util.List;

/**
 * Data source of the user's courses, one page at a time.
 */
public interface MyCourseDataSource {

    interface LoadMyCoursesCallback {

        void onMyCourseLoaded(List<CourseInfoBean> courseInfoBeans);

        void onMyCourseLoadedFail(int type, String message);

        void onMyCourseLoadedError(String message);

        void onDataNotAvailable();
    }

    void getMyCourseList(int isFinish, int page, int pageCount, LoadMyCoursesCallback callback);
}

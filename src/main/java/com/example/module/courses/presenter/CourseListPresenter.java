/*
 * Loads pages of courses from a remote data source and passes each result to the view. The
 * constructor registers this presenter with the view through setPresenter. The view then calls
 * start, which asks for channel "0" with an empty sort, page 1, as a refresh. Further pages come
 * from calling getCourseListRequest with isRefresh false.
 */
package com.example.module.courses.presenter;

import com.example.module.courses.contract.CourseListContract;
import com.example.module.courses.data.CourseDataSource;
import com.example.module.courses.data.bean.CourseInfoBean;
import com.example.module.courses.data.source.RemoteCourseDataSource;

import java.util.List;

/**
 * 课程列表的Presenter层
 */
public class CourseListPresenter implements CourseListContract.Presenter {

    private CourseListContract.View mView;

    private CourseDataSource mCourseDataSource;

    public CourseListPresenter(CourseListContract.View view) {
        this.mView = view;
        // The data source is fixed here, and nothing in this class can replace it later.
        this.mCourseDataSource = new RemoteCourseDataSource();
        this.mView.setPresenter(this);
    }

    @Override
    public void getCourseListRequest(String ChannelId, String Sort, int Page, final boolean isRefresh) {
        // isRefresh decides whether the results replace the list through refresh or go to load.
        // Errors reach the view for every page.
        mCourseDataSource.getCourseList(ChannelId, Sort, Page, new CourseDataSource.LoadCoursesCallback() {
            @Override
            public void onCourseLoaded(List<CourseInfoBean> courseInfoBeans) {
                if (isRefresh) {
                    mView.refresh(courseInfoBeans);
                } else {
                    mView.load(courseInfoBeans);
                }
            }

            @Override
            public void onDataNotAvailable() {
                mView.showCourseListError();
            }
        });
    }

    @Override
    public void start() {
        getCourseListRequest("0", "", 1, true);
    }

}

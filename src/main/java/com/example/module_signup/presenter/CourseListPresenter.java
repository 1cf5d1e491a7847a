/*
 * Connects a course-list view to a remote course source. The constructor registers itself with the
 * view, and each list request reports back through a callback: success goes to refresh or load,
 * and failure goes to showCourseListError.
 */
package com.example.module_signup.presenter;

import com.example.module_signup.data.CourseDataSource;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.data.source.RemoteCourseDataSource;

import java.util.List;

public class CourseListPresenter implements CourseListContract.Presenter {

    private CourseListContract.View mView;
    private CourseDataSource mCourseDataSource;

    public CourseListPresenter(CourseListContract.View view) {
        this.mView = view;
        mCourseDataSource = new RemoteCourseDataSource();
        // Registration comes last, after the data source is built, so any request the view makes
        // from setPresenter already finds mCourseDataSource set.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getCourseListRequest(String ChannelId, String Sort, int Page, final boolean isRefresh) {
        mCourseDataSource.getCourseList(ChannelId, Sort, Page, new CourseDataSource.LoadCoursesCallback() {
            @Override
            public void onCourseLoaded(List<CourseInfoBean> courseInfoBeans) {
                // The final isRefresh captured from the call picks the view method. It has no
                // effect on failure, which shows the error state either way.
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
}

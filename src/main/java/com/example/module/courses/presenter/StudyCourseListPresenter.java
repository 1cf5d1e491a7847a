/*
 * Presents the list of courses being studied. It uses the same request and refresh-or-load flow as
 * the general course list, backed by a separate remote data source. The constructor registers with
 * the view. start requests channel "0" with an empty sort, page 1, as a refresh. Later pages come
 * from calls with isRefresh false, which the view receives through load.
 */
package com.example.module.courses.presenter;

import com.example.module.courses.contract.CourseListContract;
import com.example.module.courses.data.CourseDataSource;
import com.example.module.courses.data.bean.CourseInfoBean;
import com.example.module.courses.data.source.RemoteStudyCourseDataSource;

import java.util.List;

/**
 * 正在学习课程列表的Presenter层
 */
public class StudyCourseListPresenter implements CourseListContract.Presenter {

    private CourseListContract.View mView;

    private CourseDataSource mCourseDataSource;

    public StudyCourseListPresenter(CourseListContract.View view) {
        this.mView = view;
        this.mCourseDataSource = new RemoteStudyCourseDataSource();
        this.mView.setPresenter(this);
    }

    @Override
    public void getCourseListRequest(String ChannelId, String Sort, int Page, final boolean isRefresh) {
        // A failure of a refresh or of a later page is reported to the view.
        mCourseDataSource.getCourseList(ChannelId, Sort, Page, new CourseDataSource.LoadCoursesCallback() {
            @Override
            public void onCourseLoaded(List<CourseInfoBean> courseInfoBeans) {
                // The final isRefresh captured by this callback chooses the view method when the
                // result arrives, not when the request is made.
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

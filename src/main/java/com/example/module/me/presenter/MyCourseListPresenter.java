/*
 * Loads pages of the user's courses through RemoteMyCourseDataSource. A loaded page goes to the
 * View's refresh or load method, chosen by the caller's isRefresh flag. start() fetches the first
 * page as a refresh, with Finish 0, page 1 and pageCount 10.
 */
package com.example.module.me.presenter;

import com.example.module.me.bean.CourseInfoBean;
import com.example.module.me.contract.MyCourseListContract;
import com.example.module.me.model.MyCourseDataSource;
import com.example.module.me.model.RemoteMyCourseDataSource;

import java.util.List;

public class MyCourseListPresenter implements MyCourseListContract.Presenter {

    private MyCourseListContract.View mView;

    private MyCourseDataSource mCourseDataSource;

    public MyCourseListPresenter(MyCourseListContract.View view) {
        mView = view;
        // The data source is created here, so every course request goes over HTTP.
        mCourseDataSource = new RemoteMyCourseDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void getMyCourseListRequest(int isFinish, int page, int pageCount, final boolean isRefresh) {
        mCourseDataSource.getMyCourseList(isFinish, page, pageCount, new MyCourseDataSource.LoadMyCoursesCallback() {
            @Override
            public void onMyCourseLoaded(List<CourseInfoBean> courseInfoBeans) {
                // isRefresh is captured from the request that started this call, so each response
                // is routed by its own call's flag even when several calls overlap.
                if (isRefresh) {
                    mView.refresh(courseInfoBeans);
                } else {
                    mView.load(courseInfoBeans);
                }
                // The normal list state is shown after either refresh or load, but not after Fail
                // or Error.
                mView.showCourseListNormal();
            }

            @Override
            public void onMyCourseLoadedFail(int type, String message) {
                // The server's Type and Message are passed through unchanged.
                mView.showCourseListFail(type, message);
            }

            @Override
            public void onMyCourseLoadedError(String message) {
                mView.showCourseListError(message);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void start() {
        getMyCourseListRequest(0, 1, 10, true);
    }
}

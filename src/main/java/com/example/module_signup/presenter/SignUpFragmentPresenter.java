/*
 * Drives a sign-up screen from three remote sources: course channels, a rolling list of course
 * items, and paged course lists. start requests only the channels and the rolling list. Course
 * pages arrive only when the view itself calls getCourseListRequest. Every result goes straight
 * from the data source's callback to the matching view method.
 */
package com.example.module_signup.presenter;

import com.example.module_signup.data.ChannelDataSource;
import com.example.module_signup.data.CourseDataSource;
import com.example.module_signup.data.RollSignDataSource;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;
import com.example.module_signup.data.source.RemoteChannelDataSource;
import com.example.module_signup.data.source.RemoteCourseDataSource;
import com.example.module_signup.data.source.RemoteSignRollDataSource;

import java.util.List;

public class SignUpFragmentPresenter implements SignUpFragmentContract.Presenter {

    private SignUpFragmentContract.View mView;
    private ChannelDataSource channelDataSource;
    private RollSignDataSource rollSignDataSource;
    private CourseDataSource mCourseDataSource;

    public SignUpFragmentPresenter(SignUpFragmentContract.View view) {
        mView = view;
        channelDataSource = new RemoteChannelDataSource();
        rollSignDataSource = new RemoteSignRollDataSource();
        mCourseDataSource = new RemoteCourseDataSource();
        // All three sources are built before the view receives this presenter, so a request made
        // from setPresenter finds none of them null.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        getCourseChannelListRequest();
        getRollListRequest();
    }

    @Override
    public void getCourseChannelListRequest() {
        // A failed channel load is ignored, so the view receives no call.
        channelDataSource.getChannelList("报名", new ChannelDataSource.LoadChannelCallback() {
            @Override
            public void onChannelLoaded(List<CourseChannelBean> channelBeanList) {
                mView.showAllChannelList(channelBeanList);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void getRollListRequest() {
        // The fixed "-3" argument and a success-only callback mean this presenter never reports a
        // rolling-list failure to the view.
        rollSignDataSource.getSignRollList("-3", new RollSignDataSource.InfoCallback() {
            @Override
            public void showSignRollList(List<CourseInfoBean> courseInfoBeanList) {
                mView.showRollList(courseInfoBeanList);
            }
        });
    }

    @Override
    public void getCourseListRequest(String ChannelId, String Sort, int Page, final boolean isRefresh) {
        mCourseDataSource.getCourseList(ChannelId, Sort, Page, new CourseDataSource.LoadCoursesCallback() {
            @Override
            public void onCourseLoaded(List<CourseInfoBean> courseInfoBeans) {
                // The final isRefresh decides whether the page replaces the list through refresh
                // or goes to load.
                if (isRefresh) {
                    mView.refresh(courseInfoBeans);
                } else {
                    mView.load(courseInfoBeans);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // Unlike CourseListPresenter, a failed load-more call is silent here. Only a
                // failed refresh shows the error state. With isRefresh false, the view gets no
                // call at all.
                if (isRefresh) {
                    mView.showCourseListError();
                }
            }
        });
    }
}

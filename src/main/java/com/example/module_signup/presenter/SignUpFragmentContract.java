/*
 * Merges the channel, rolling-list and paged course-list contracts into one sign-up screen. The
 * presenter sends three kinds of requests. The view has a show method for each kind of result,
 * plus normal and error states and load/refresh for course pages.
 */
package com.example.module_signup.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

public interface SignUpFragmentContract {
    interface View extends BaseView<Presenter> {
        void showAllChannelList(List<CourseChannelBean> channelBeanList);

        void showRollList(List<CourseInfoBean> courseInfoBeanList);

        void showCourseListNormal();

        void showCourseListError();

        void load(List<CourseInfoBean> courseInfoBeans);

        void refresh(List<CourseInfoBean> courseInfoBeans);
    }

    interface Presenter extends BasePresenter {
        void getCourseChannelListRequest();

        void getRollListRequest();

        void getCourseListRequest(String ChannelId, String Sort, int Page, boolean isRefresh);
    }
}

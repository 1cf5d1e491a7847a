/*
 * Defines the view and presenter sides of a paged course-list screen. The presenter's one request
 * carries a channel, a sort key, a page number and a refresh flag, and the results come back
 * through the view's refresh or load.
 */
package com.example.module_signup.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

public interface CourseListContract {
    interface View extends BaseView<Presenter> {
        boolean isActive();

        void showCourseListNormal();

        /**
         * This is reached when a refresh or a load-more request fails.
         */
        void showCourseListError();

        void load(List<CourseInfoBean> courseInfoBeans);

        void refresh(List<CourseInfoBean> courseInfoBeans);
    }

    interface Presenter extends BasePresenter {
        void getCourseListRequest(String ChannelId, String Sort, int Page, boolean isRefresh);
    }
}

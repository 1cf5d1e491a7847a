/*
 * Defines the view and presenter of a sign-up page that lists course channels and a rolling set of
 * course items. Each of the two presenter requests feeds exactly one view method.
 */
package com.example.module_signup.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_signup.data.bean.CourseChannelBean;
import com.example.module_signup.data.bean.CourseInfoBean;

import java.util.List;

public interface SignFragmentContract {
    interface View extends BaseView<Presenter> {
        //显示channel数据
        void showAllChannelList(List<CourseChannelBean> channelBeanList);

        //显示轮播图片信息
        void showRollList(List<CourseInfoBean> courseInfoBeanList);
    }

    interface Presenter extends BasePresenter {
        void getCourseChannelListRequest();

        void getRollListRequest();
    }
}

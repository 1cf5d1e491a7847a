/*
 * Defines the two sides of the user's course list: the presenter takes a page request (finished
 * flag, page, page size, refresh flag), and the view either receives rows to replace or append, or
 * is told of a fail, error or normal state.
 */
package com.example.module.me.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.me.bean.CourseInfoBean;

import java.util.List;

/**
 * Contract between the "my courses" list and its presenter.
 */
public interface MyCourseListContract {

    interface View extends BaseView<Presenter> {
        boolean isActive();

        void refresh(List<CourseInfoBean> courseInfoBeanList);

        void load(List<CourseInfoBean> courseInfoBeanList);

        void showCourseListFail(int type, String message);

        void showCourseListError(String message);

        void showCourseListNormal();
    }

    interface Presenter extends BasePresenter {
        void getMyCourseListRequest(int isFinish, int page, int pageCount, boolean isRefresh);
    }
}

/*
 * Pairs the view and presenter of the paged admin course list.
 */
package com.example.trainclass.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.trainclass.bean.AdminCourseInfo;

import java.util.List;

public interface AdminCourseListContract {
    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls load for a normal page load and refresh for a refresh, chosen by its
         * isRefresh flag.
         */
        void load(List<AdminCourseInfo> adminCourseInfoList);

        void refresh(List<AdminCourseInfo> adminCourseInfoList);

        void showAdminCourseListFail(String type, String message);

        void showAdminCourseListError();
    }

    interface Presenter extends BasePresenter {
        void getAdminCourseListRequest(String TrainId, int Page, boolean isRefresh);
    }
}

/*
 * Pairs the view and presenter of the paged normal course list.
 */
package com.example.trainclass.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.trainclass.bean.NormalCourseInfo;

import java.util.List;

public interface NormalCourseListContract {
    interface View extends BaseView<Presenter> {
        /**
         * The presenter calls load or refresh by its isRefresh flag; failure carries a type and
         * message, error carries none.
         */
        void load(List<NormalCourseInfo> normalCourseInfos);

        void refresh(List<NormalCourseInfo> normalCourseInfos);

        void showNormalCourseListFail(String type, String message);

        void showNormalCourseListError();
    }

    interface Presenter extends BasePresenter {
        void getNormalCourseListRequest(String TrainId, int Page, boolean isRefresh);
    }
}

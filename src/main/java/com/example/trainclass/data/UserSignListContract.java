/*
 * Pairs the sign-in list screen with its presenter. The presenter asks for one page, and the view
 * gets the rows as a refresh or an appended load, a failure code with a message, or a transport
 * error.
 */
package com.example.trainclass.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.trainclass.bean.SignUserBean;

import java.util.List;

public interface UserSignListContract {
    interface View extends BaseView<Presenter>{
        void load(List<SignUserBean> signUserBeans);
        void refresh(List<SignUserBean> signUserBeans);

        void showUserSignListFail(String errorCode,String msg);

        void showUserSignListError();
    }

    interface Presenter extends BasePresenter{
        /**
         * isRefresh decides whether the fetched rows reach the view through refresh or through
         * load.
         */
        void getUserSignListRequest(String TrainId, String CourseId, int Page,boolean isRefresh);
    }
}

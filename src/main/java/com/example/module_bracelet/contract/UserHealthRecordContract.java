/*
 * Declares the view and presenter pair for fetching health records, plus two request type codes
 * the presenter hands to the data source.
 */
package com.example.module_bracelet.contract;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_bracelet.bean.HealthRecordBean;

import java.util.List;

public interface UserHealthRecordContract {

    /**
     * Passed as the type argument; the presenter pairs TYPE_DAY with page and rows, and
     * TYPE_HISTORY with a date scope.
     */
    public static final int TYPE_DAY = 1;
    public static final int TYPE_HISTORY = 2;

    //View
    interface View extends BaseView<Presenter> {

        void onGetUserHealthRecordSuccess(List<HealthRecordBean> results);

        void onGetUserHealthRecordFailure(int errCode, String httpMessage);

        void onGetUserHealthRecordError(String err);

    }

    //Presenter
    interface Presenter extends BasePresenter {

        void GetUserHealthRecord(int type, String dateScope, String page, String rows);

    }
}

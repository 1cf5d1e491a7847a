/*
 * Declares the callbacks a screen receives after submitting a new health record, and the presenter
 * call that submits it.
 */
package com.example.module_bracelet.contract;

import com.example.module.common.base.BasePresenter;

public interface UserHealthRecordCreateContract {

    //View
    interface View {

        void onAddUserHealthRecordSuccess();

        void onAddUserHealthRecordFailure(int errCode, String httpMessage);

        void onAddUserHealthRecordError(String err);

    }

    //Presenter
    interface Presenter extends BasePresenter {

        /**
         * All five readings travel as strings and reach the data source as given.
         */
        void addUserHealthRecord(String hrv, String heartRate, String fatigueRate, String breathRate, String status);

    }

}

/*
 * Defines the contract for publishing a training request: the presenter sends seven text fields
 * and the view hears success or an error code with a message.
 */
package com.example.module.home.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;

public interface TrainReleaseContract {
    interface Presenter extends BasePresenter {
        void releaseTrain(String title, String position, String personnumber, String date, String datenumber,
                          String person, String phone );
    }

    interface View extends BaseView<Presenter> {
        void onSuccess();

        void OnError(int errorCode, String info);
    }
}

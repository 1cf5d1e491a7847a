/*
 * Forwards a health record submission to a remote source and relays each outcome to the view as
 * is: success, HTTP failure with its code, or an error text. Unlike the record list presenter, it
 * never registers itself on the view, whose interface has no setPresenter.
 */
package com.example.module_bracelet.contract;

import com.example.module_bracelet.model.RemoteUserHealthRecordCreateSource;
import com.example.module_bracelet.model.UserHealthRecordCreateSource;

public class UserHealthRecordCreatePresenter implements UserHealthRecordCreateContract.Presenter {

    private UserHealthRecordCreateContract.View view;
    private RemoteUserHealthRecordCreateSource source;

    public UserHealthRecordCreatePresenter(UserHealthRecordCreateContract.View view) {
        this.view = view;
        // The source is fixed to the remote implementation here; there is no way to pass in
        // another.
        source = new RemoteUserHealthRecordCreateSource();
    }

    @Override
    public void addUserHealthRecord(String hrv, String heartRate, String fatigueRate, String breathRate, String status) {
        // The anonymous callback captures view, so the view must stay valid until the source
        // answers, since every outcome calls it without a null check.
        source.addUserHealthRecord(hrv, heartRate, fatigueRate, breathRate, status,
                new UserHealthRecordCreateSource.UserHealthRecordCreateCallback() {
                    @Override
                    public void onAddUserHealthRecordSuccess() {
                        view.onAddUserHealthRecordSuccess();
                    }

                    @Override
                    public void onAddUserHealthRecordFailure(int errCode, String httpMessage) {
                        view.onAddUserHealthRecordFailure(errCode, httpMessage);
                    }

                    @Override
                    public void onAddUserHealthRecordError(String err) {
                        view.onAddUserHealthRecordError(err);
                    }
                });
    }

    @Override
    public void start() {

    }
}

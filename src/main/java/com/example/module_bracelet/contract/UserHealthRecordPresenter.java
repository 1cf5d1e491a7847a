/*
 * Fetches health records from a remote source and passes the list, an HTTP failure or an error
 * message straight back to the view. The constructor registers the presenter on the view, and two
 * helpers fill in the type code and blank out the parameters that type does not use.
 */
package com.example.module_bracelet.contract;

import com.example.module_bracelet.bean.HealthRecordBean;
import com.example.module_bracelet.model.RemoteUserHealthRecordSource;
import com.example.module_bracelet.model.UserHealthRecordSource;

import java.util.List;

public class UserHealthRecordPresenter implements UserHealthRecordContract.Presenter {

    private UserHealthRecordContract.View view;
    private UserHealthRecordSource source;

    public UserHealthRecordPresenter(UserHealthRecordContract.View view) {
        this.view = view;
        source = new RemoteUserHealthRecordSource();
        // Runs after source is assigned, so a view that calls back into the presenter from
        // setPresenter already finds a usable source.
        this.view.setPresenter(this);
    }


    @Override
    public void GetUserHealthRecord(int type, String dateScope, String page, String rows) {
        // Each outcome is forwarded to the view unchanged, with no null check on view.
        source.getUserHealthRecord(type, dateScope, page, rows,
                new UserHealthRecordSource.UserHealthRecordCallback() {
                    @Override
                    public void onGetUserHealthRecordSuccess(List<HealthRecordBean> results) {
                        view.onGetUserHealthRecordSuccess(results);
                    }

                    @Override
                    public void onGetUserHealthRecordFailure(int errCode, String httpMessage) {
                        view.onGetUserHealthRecordFailure(errCode, httpMessage);
                    }

                    @Override
                    public void onGetUserHealthRecordError(String err) {
                        view.onGetUserHealthRecordError(err);
                    }
                });
    }

    /**
     * Sends an empty date scope, so page "1" and rows "20" become the call (TYPE_DAY, "", "1",
     * "20").
     */
    public void getDayUserHealthRecord(String page, String rows) {
        GetUserHealthRecord(UserHealthRecordContract.TYPE_DAY, "", page, rows);
    }

    /**
     * Sends empty page and rows, leaving the date scope as the only filter.
     */
    public void getHistoryUserHealthRecord(String dateScope) {
        GetUserHealthRecord(UserHealthRecordContract.TYPE_HISTORY, dateScope, "", "");
    }

    @Override
    public void start() {

    }
}

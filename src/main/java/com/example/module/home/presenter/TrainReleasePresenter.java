/*
 * Publishes a training request by passing the view's fields to a TrainReleaseSource and relaying
 * its result back to the view. Success maps to onSuccess, and an error forwards its code and
 * message unchanged.
 */
package com.example.module.home.presenter;

import com.example.module.home.data.source.TrainReleaseDataSource;
import com.example.module.home.data.source.TrainReleaseSource;

public class TrainReleasePresenter implements TrainReleaseContract.Presenter {
    private TrainReleaseContract.View mView;
private TrainReleaseDataSource source;
    /**
     * The presenter does not call setPresenter on the view, unlike HomeFragmentPresenter.
     */
    public TrainReleasePresenter(TrainReleaseContract.View view) {
        mView = view;
        source=new TrainReleaseSource();
    }

    /**
     * start does nothing; a release happens only when releaseTrain is called.
     */
    @Override
    public void start() {
    }

    @Override
    public void releaseTrain(String title, String position, String personnumber, String date, String datenumber,
                             String person, String phone) {
       // All seven fields are passed on as given, in the same order, with no checks here.
       source.releaseTrain(title, position, personnumber, date, datenumber,
               person,phone,
               new TrainReleaseDataSource.ReleaseTrainCallBack() {
            @Override
            public void onSuccess() {
                mView.onSuccess();
            }

            @Override
            public void OnError(int errorCode, String message) {
                mView.OnError(errorCode,message);
            }
        });
    }
}

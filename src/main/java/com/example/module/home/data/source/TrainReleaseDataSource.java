/*
 * Contract for submitting a training appointment built from seven text fields; the result is
 * reported through ReleaseTrainCallBack's onSuccess or OnError.
 */
package com.example.module.home.data.source;

public interface TrainReleaseDataSource {

    interface ReleaseTrainCallBack{

        void onSuccess();

        void OnError(int type,String message);

    }
    void releaseTrain(String title, String position, String personnumber, String date, String datenumber, String person, String phone,ReleaseTrainCallBack callBack);

}

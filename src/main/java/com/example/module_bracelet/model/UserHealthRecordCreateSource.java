/*
 * Contract for saving one health measurement. Its callback reports success, a server rejection
 * with its code and message, or a transport error text.
 */
package com.example.module_bracelet.model;

public interface UserHealthRecordCreateSource {

    void addUserHealthRecord(String hrv,String heartRate,String fatigueRate,String breathRate,String status,
                             UserHealthRecordCreateCallback callback);

    interface UserHealthRecordCreateCallback{

        void onAddUserHealthRecordSuccess();

        void onAddUserHealthRecordFailure(int ret,String retDetail);

        void onAddUserHealthRecordError(String error);

    }

}

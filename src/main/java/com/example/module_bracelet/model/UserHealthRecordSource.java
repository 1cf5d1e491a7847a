package com.example.module_bracelet.model;

import com.example.module_bracelet.bean.HealthRecordBean;

import java.util.List;

public interface UserHealthRecordSource {

    /**
     * type picks the query. In the remote source, date is sent only for the history query.
     */
    void getUserHealthRecord(int type,String date,String page,String rows,UserHealthRecordCallback callback);

    interface UserHealthRecordCallback{

        void onGetUserHealthRecordSuccess(List<HealthRecordBean> healthRecordBeans);

        void onGetUserHealthRecordFailure(int ret, String retDetail);

        void onGetUserHealthRecordError(String error);

    }


}

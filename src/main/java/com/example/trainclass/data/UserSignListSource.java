/*
 * Data-source contract for fetching one page of sign-in users, with a three-way callback for the
 * result.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.SignUserBean;

import java.util.List;

public interface UserSignListSource {

    void getUserSignList(String TrainId,String CourseId,int Page,UserSignListCallBack callBack);

    interface UserSignListCallBack{
        void onGetUserSignListSuccess(List<SignUserBean> signUserBeans);
        /**
         * In the shown implementation, errorCode carries the reply's "Type" text, while
         * onUserSignListError covers requests that got no usable reply.
         */
        void onUserSignListFailure(String errorCode,String message);
        void onUserSignListError();
    }
}

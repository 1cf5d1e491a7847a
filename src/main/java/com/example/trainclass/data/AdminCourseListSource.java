/*
 * Abstracts where the admin course list comes from; the caller passes a callback that receives the
 * list, a typed failure, or an error.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.AdminCourseInfo;

import java.util.List;

public interface AdminCourseListSource {
    interface AdminCourseListCallBack {

        void onGetAdminCourseListSuccess(List<AdminCourseInfo> adminCourseInfos);

        void onAdminCourseListFailure(String Type, String Message);

        void onAdminCourseListError();
    }

    void getAdminCourseList(String TrainId, int Page, AdminCourseListCallBack callBack);
}

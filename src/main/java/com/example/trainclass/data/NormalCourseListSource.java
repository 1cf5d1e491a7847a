/*
 * Abstracts where the normal course list comes from; the caller's callback receives the list, a
 * typed failure, or an error with no details.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.NormalCourseInfo;

import java.util.List;

public interface NormalCourseListSource {
    interface NormalCourseListCallBack {

        void onGetNormalCourseListSuccess(List<NormalCourseInfo> normalCourseInfos);

        void onNormalCourseListFailure(String Type, String Message);

        void onNormalCourseListError();
    }

    void getNormalCourseList(String TrainId, int Page, NormalCourseListCallBack callBack);
}

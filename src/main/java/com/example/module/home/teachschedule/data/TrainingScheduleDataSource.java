/*
 * Declares the three data requests and, for each one, a callback with three outcomes. These are
 * success with the parsed data, failure with a server type code and message, and error with a text
 * description.
 */
package com.example.module.home.teachschedule.data;

import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;

import java.util.List;

/**
 * 功能：教学日程数据接口
 */

public interface TrainingScheduleDataSource {
    /**
     * Results arrive only through the callback, which may run before the request method returns or
     * later, depending on the implementation.
     */
    void requestTrainingType(final TrainingTypeCallback callback);
    /**
     * TrainingTypeId is passed as a String, matching the String ids held in TrainingTypeBean.
     */
    void requestTeachClass(String TrainingTypeId,final TeachClassListCallback callback);
    void requestTrainingSchedule(String classId, TrainingScheduleCallback callback);
    interface TrainingTypeCallback {
        void onGetTrainingTypeSuccess(List<TrainingTypeBean> trainingTypeBeans);

        void onGetTrainingTypeFailure(int type, String message);

        void onGetTrainingTypeError(String error);
    }

    interface TeachClassListCallback {
        void onGetTeachClassListSuccess(List<TeachClassBean> teachClassBeans);

        void onGetTeachClassListFailure(int type, String message);

        void onGetTeachClassListError(String error);
    }

    interface TrainingScheduleCallback {
        void onGetTrainingScheduleSuccess(TrainingScheduleBean trainingScheduleBean);

        void onGetTrainingScheduleFailure(int type, String message);

        void onGetTrainingScheduleError(String error);
    }
}

/*
 * Pairs the view callbacks with the presenter requests for the training schedule screens. The
 * presenter has three requests: training types, classes of a type, and the schedule detail of a
 * class. Each request answers through one success and one failure method on View, and a failure
 * carries either a message or a numeric code as a string, such as "401".
 */
package com.example.module.home.teachschedule;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;

import java.util.List;

/**
 * 功能：培训计划契约类 <br>
 */

public interface TrainingScheduleContract {

    interface View extends BaseView<Presenter> {

        /**
         * Both implementations in this module return false.
         */
        boolean isActive();

        /**
         * 获取培训类型列表成功
         */
        void showTrainingTypeListSuccess(List<TrainingTypeBean> trainingTypeBeans);

        /**
         * 获取培训类型列表失败
         */
        void showTrainingTypeListError(String message);


        /**
         * 获取培训计划详情成功
         */
        void showTrainingScheduleSuccess(TrainingScheduleBean trainingScheduleBean);

        /**
         * 获取培训计划详情失败
         */
        void showTrainingScheduleError(String message);

        /**
         * 获取班级列表成功
         */
        void showTeachClassSuccess(List<TeachClassBean> teachClassBeans);

        /**
         * 获取班级列表失败
         */
        void showTeachClassError(String message);

    }

    /**
     * start() comes from BasePresenter; TrainingSchedulePresenter uses it to request the training
     * type list.
     */
    interface Presenter extends BasePresenter {

        void getTrainingTypeList();

        /**
         * The argument is the training type id that TrainingScheduleActivity passes to each
         * fragment.
         */
        void getTeachClassList(String TrainingTypeId);

        /**
         * The class id is sent as a string, built from the class bean's id.
         */
        void getTrainingScheduleDetail(String classId);

    }
}

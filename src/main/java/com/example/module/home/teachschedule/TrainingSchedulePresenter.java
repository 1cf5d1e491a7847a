/*
 * Forwards the three contract requests to a remote data source and passes each answer back to its
 * view. Every request gives the data source a callback with three outcomes. Success goes to the
 * view's success method. Failure sends only the numeric type as a string; for example, type 401
 * becomes "401", and the fragment shows its login dialog for that. Error passes the message
 * through unchanged. start() requests only the training type list.
 */
package com.example.module.home.teachschedule;

import com.example.module.home.teachschedule.bean.TeachClassBean;
import com.example.module.home.teachschedule.bean.TrainingScheduleBean;
import com.example.module.home.teachschedule.bean.TrainingTypeBean;
import com.example.module.home.teachschedule.data.RemoteTrainingScheduleDataSource;
import com.example.module.home.teachschedule.data.TrainingScheduleDataSource;

import java.util.List;

/**
 * 功能：培训计划逻辑实现类 <br>
 */
public class TrainingSchedulePresenter implements TrainingScheduleContract.Presenter {
    private TrainingScheduleContract.View mView;
    private TrainingScheduleDataSource trainingScheduleDataSource;

    public TrainingSchedulePresenter(TrainingScheduleContract.View view) {
        this.mView = view;
        // Each presenter creates its own remote data source, so each fragment's requests go
        // through a separate instance.
        trainingScheduleDataSource = new RemoteTrainingScheduleDataSource();
        // Registers itself on the view before any request can be made, so callbacks and later
        // calls use this presenter.
        mView.setPresenter(this);
    }

    /**
     * 获取培训类型列表
     */
    @Override
    public void getTrainingTypeList() {
        trainingScheduleDataSource.requestTrainingType(new TrainingScheduleDataSource.TrainingTypeCallback() {
            @Override
            public void onGetTrainingTypeSuccess(List<TrainingTypeBean> trainingTypeBeans) {
                mView.showTrainingTypeListSuccess(trainingTypeBeans);
            }

            @Override
            public void onGetTrainingTypeFailure(int type, String message) {
                // The failure's message text is dropped, and only the type code reaches the view.
                mView.showTrainingTypeListError(type + "");
            }

            @Override
            public void onGetTrainingTypeError(String message) {
                mView.showTrainingTypeListError(message);
            }
        });
    }

    /**
     * 获取班级列表
     */
    @Override
    public void getTeachClassList(String TrainingTypeId) {
        trainingScheduleDataSource.requestTeachClass(TrainingTypeId, new TrainingScheduleDataSource.TeachClassListCallback() {
            @Override
            public void onGetTeachClassListSuccess(List<TeachClassBean> teachClassBeans) {
                mView.showTeachClassSuccess(teachClassBeans);
            }

            @Override
            public void onGetTeachClassListFailure(int type, String message) {
                mView.showTeachClassError(type + "");
            }

            @Override
            public void onGetTeachClassListError(String message) {
                mView.showTeachClassError(message);
            }
        });
    }

    /**
     * 获取培训计划详情
     */
    @Override
    public void getTrainingScheduleDetail(String classId) {
        trainingScheduleDataSource.requestTrainingSchedule(classId, new TrainingScheduleDataSource.TrainingScheduleCallback() {
            @Override
            public void onGetTrainingScheduleSuccess(TrainingScheduleBean trainingScheduleBean) {
                mView.showTrainingScheduleSuccess(trainingScheduleBean);
            }

            @Override
            public void onGetTrainingScheduleFailure(int type, String message) {
                mView.showTrainingScheduleError(type + "");
            }

            @Override
            public void onGetTrainingScheduleError(String message) {
                mView.showTrainingScheduleError(message);
            }
        });
    }

    @Override
    public void start() {
        // The activity calls start(); the fragments never do, and call getTeachClassList directly.
        getTrainingTypeList();
    }
}

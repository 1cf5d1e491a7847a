/*
 * Pairs the video player screen's View and Presenter: the Presenter takes requests for a course's
 * detail, node uploads, evaluation lists and sending, and login checks, and the View receives each
 * outcome through its own callback. The interfaces fix only the signatures, not which callback
 * answers which request or in what order they come.
 */
package com.example.module_video.listener;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_video.bean.CourseEvaluateBean;
import com.example.module_video.bean.CourseInfo;

import java.util.List;

/**
 * 视频播放界面 View/Presenter
 */
public interface VideoPlayerContract {

    interface View extends BaseView<Presenter> {
        void loadCourseDetail(CourseInfo courseInfo);

        void onLoginStatusError();

        void onUploadNodeSuccess();

        void loadEvaluateList(List<CourseEvaluateBean> beans);

        void onSendCourseEvaSuccess();

        void onEvaFalide(String message);

        void onLoginOut();
    }

    interface Presenter extends BasePresenter {
        void getCouseDetailRequest(int id);

        void uploadSingleNode(String upTime, String courseId, int duration);

        void getEvaluateList(int courseId, String keyword, int Page, int Rows);

        void sendCourseEva(String courseId, String content, String ratingscore);

        void checkLoginStatus(String mac);
    }
}

/*
 * Pairs the view and presenter of the comment screen, which has two request flows: fetching the
 * comment standards with an assessment, and submitting the results.
 */
package com.example.trainclass.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.trainclass.bean.AssessBean;
import com.example.trainclass.bean.AssessResultBean;
import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public interface CommentSubmitContract {
    interface View extends BaseView<Presenter> {
        /**
         * Each flow has its own success, failure and error methods, so the view can tell which
         * request produced an outcome.
         */
        void showCommentStandardSuccess(List<CommentQuestionBean> commentStandardBeans, AssessBean assessBean);

        void CommentSubmitSuccess();

        void showCommentStandardFail(String Type, String Message);

        void CommentSubmitFail(String Type, String Message);

        void showCommentStandardError();

        void CommentSubmitError();

    }

    interface Presenter extends BasePresenter {
        void getCommentStandardRequest(String TrainId, String courseId);

        void commentSubmitRequest(String ExamId, String TrainingId, String ScheduleId, List<AssessResultBean> assessResultBeans);
    }
}

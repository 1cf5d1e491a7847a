/*
 * Pairs the view and presenter of the comment summary, which loads a list of CommentQuestionBean
 * for one assessment.
 */
package com.example.trainclass.data;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public interface CommentSummaryContract {
    interface View extends BaseView<Presenter> {
        void showCommentSummarySuccess(List<CommentQuestionBean> commentSummaryBeans);

        void showCommentSummaryFail(String Type, String Message);

        void showCommentSummaryError();

    }

    interface Presenter extends BasePresenter {
        /**
         * All three ids go to the source unchanged.
         */
        void getCommentSummaryRequest(String TrainId, String courseId, String AssessmentId);

    }
}

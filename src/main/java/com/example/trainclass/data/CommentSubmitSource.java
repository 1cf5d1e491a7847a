/*
 * Abstracts the remote calls behind the comment screen: one loads the standards, the other submits
 * assessment results.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.AssessBean;
import com.example.trainclass.bean.AssessResultBean;
import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public interface CommentSubmitSource {
    /**
     * Each request has its own callback type, so the standards and submit outcomes arrive through
     * separate methods; in each, failure carries a type and message and error carries nothing.
     */
    interface CommentStandardCallBack {

        void onGetCommentStandardSuccess(List<CommentQuestionBean> commentStandardBeans,AssessBean assessBean);

        void onCommentStandardFailure(String Type, String Message);

        void onCommentStandardError();
    }

    void getCommentStandardList(String TrainId, String courseId, CommentStandardCallBack callBack);

    interface CommentSubmitCallBack {

        void onCommentSubmitSuccess();

        void onCommentSubmitFailure(String Type, String Message);

        void onCommentSubmitError();
    }

    void commentSubmitRequest(String ExamId, String TrainingId, String ScheduleId, List<AssessResultBean> assessResultBeans, CommentSubmitCallBack callBack);

}

/*
 * Abstracts where the comment summary comes from; results arrive through a callback as a success
 * list, a failure with type and message, or a bare error.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public interface CommentSummarySource {
    interface CommentSummaryCallBack {

        void onGetCommentSummarySuccess(List<CommentQuestionBean> commentSummaryBeans);

        void onCommentSummaryFailure(String Type, String Message);

        void onCommentSummaryError();
    }

    void getCommentSummaryList(String TrainId, String courseId, String AssessmentId, CommentSummaryCallBack callBack);
}

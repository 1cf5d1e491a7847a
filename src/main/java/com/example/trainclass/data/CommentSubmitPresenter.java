/*
 * Sends the two comment requests to a remote source and maps each source callback one to one onto
 * the matching view method. It keeps no state between calls beyond the view and the source.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.AssessBean;
import com.example.trainclass.bean.AssessResultBean;
import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public class CommentSubmitPresenter implements CommentSubmitContract.Presenter {
    private CommentSubmitContract.View mView;
    private CommentSubmitSource mCommentSubmitSource;

    /**
     * Builds its own RemoteCommentSubmitSource, then registers itself with the view through
     * setPresenter; the view must be non-null, since it is used right away.
     */
    public CommentSubmitPresenter(CommentSubmitContract.View view) {
        this.mView = view;
        mCommentSubmitSource = new RemoteCommentSubmitSource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Passes the standards list and the AssessBean to the view together, as the source delivered
     * them; no filtering happens here.
     */
    @Override
    public void getCommentStandardRequest(String TrainId, String courseId) {
        mCommentSubmitSource.getCommentStandardList(TrainId, courseId, new CommentSubmitSource.CommentStandardCallBack() {
            @Override
            public void onGetCommentStandardSuccess(List<CommentQuestionBean> commentStandardBeans, AssessBean assessBean) {
                mView.showCommentStandardSuccess(commentStandardBeans, assessBean);
            }

            @Override
            public void onCommentStandardFailure(String Type, String Message) {
                mView.showCommentStandardFail(Type,Message);
            }

            @Override
            public void onCommentStandardError() {
                mView.showCommentStandardError();
            }
        });
    }

    /**
     * Hands the result list straight to the source; the two requests are independent, and nothing
     * here stops a submit before the standards have loaded.
     */
    @Override
    public void commentSubmitRequest(String ExamId, String TrainingId, String ScheduleId, List<AssessResultBean> assessResultBeans) {
        mCommentSubmitSource.commentSubmitRequest(ExamId, TrainingId, ScheduleId, assessResultBeans, new CommentSubmitSource.CommentSubmitCallBack() {
            @Override
            public void onCommentSubmitSuccess() {
                mView.CommentSubmitSuccess();
            }

            @Override
            public void onCommentSubmitFailure(String Type, String Message) {
                mView.CommentSubmitFail(Type,Message);
            }

            @Override
            public void onCommentSubmitError() {
                mView.CommentSubmitError();
            }
        });
    }
}

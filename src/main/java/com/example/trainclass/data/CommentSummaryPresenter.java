/*
 * Loads the comment summary through a remote source and forwards the success, failure or error
 * outcome to the matching view method.
 */
package com.example.trainclass.data;

import com.example.trainclass.bean.CommentQuestionBean;

import java.util.List;

public class CommentSummaryPresenter implements CommentSummaryContract.Presenter {
    private CommentSummaryContract.View mView;
    private CommentSummarySource mCommentSummarySource;

    /**
     * Creates its own RemoteCommentSummarySource and registers with the view through setPresenter,
     * so the view is bound before any request.
     */
    public CommentSummaryPresenter(CommentSummaryContract.View view) {
        this.mView = view;
        mCommentSummarySource = new RemoteCommentSummarySource();
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Passes the three ids through unchanged; the callback only relays, adding no checks on the
     * returned list.
     */
    @Override
    public void getCommentSummaryRequest(String TrainId, String courseId, String AssessmentId) {
        mCommentSummarySource.getCommentSummaryList(TrainId, courseId, AssessmentId, new CommentSummarySource.CommentSummaryCallBack() {
            @Override
            public void onGetCommentSummarySuccess(List<CommentQuestionBean> commentSummaryBeans) {
                mView.showCommentSummarySuccess(commentSummaryBeans);
            }

            @Override
            public void onCommentSummaryFailure(String Type, String Message) {
                mView.showCommentSummaryFail(Type,Message);
            }

            @Override
            public void onCommentSummaryError() {
                mView.showCommentSummaryError();
            }
        });
    }
}

/*
 * Presenter for the exam ranking screen. It asks an ExamRankDataSource that it creates for the
 * ranking of one exam. It hands the list and the myRank value to the view, and passes failures and
 * errors to their view methods unchanged. The constructor sets both fields before registering the
 * presenter with the view through setPresenter.
 */
package com.example.module_examdetail.presenter;

import com.example.module_examdetail.bean.ExamRankListBean;
import com.example.module_examdetail.model.ExamRankDataSource;
import com.example.module_examdetail.model.ExamRankSource;

import java.util.List;

public class ExamRankPresenter implements ExamRankContract.Presenter{

    private ExamRankContract.View mView;
    private ExamRankSource mExamRankDataSource;

    public ExamRankPresenter(ExamRankContract.View mView) {
        this.mView = mView;
        this.mExamRankDataSource = new ExamRankDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void requestExamRank(String examID) {
        this.mExamRankDataSource.requestExamRank(examID, new ExamRankSource.ExamRankCallback() {
            @Override
            public void onGetExamRankSuccess(List<ExamRankListBean> dataItems,int myRank) {
                // The list and myRank travel together in one call, so the view receives both at
                // once.
                mView.onGetExamRankSuccess(dataItems, myRank);
            }

            @Override
            public void onGetExamRankFailure(int type, String message) {
                mView.onGetExamRankFail(type, message);
            }

            @Override
            public void onGetExamRankError(String message) {
                mView.onGetExamRankError(message);
            }
        });


    }

    @Override
    public void start() {

    }
}

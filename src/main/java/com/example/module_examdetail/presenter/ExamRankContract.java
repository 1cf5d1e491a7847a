/*
 * Ties the ranking screen to its presenter: the View calls requestExamRank and gets back one of
 * three results.
 */
package com.example.module_examdetail.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_examdetail.bean.ExamRankListBean;

import java.util.List;

/**
 * Pairs the ranking screen with its presenter.
 */
public interface ExamRankContract {
    interface Presenter extends BasePresenter {

        void requestExamRank(String examId);
    }

    /**
     * BaseView<Presenter> lets the View be given its Presenter, as the exam screen's setPresenter
     * shows.
     */
    interface View extends BaseView<Presenter> {

        /**
         * myRank is the user's own place, passed alongside the list of rows.
         */
        void onGetExamRankSuccess(List<ExamRankListBean> dataItems, int myRank);

        void onGetExamRankFail(int type, String message);

        void onGetExamRankError(String message);
    }
}

/*
 * Pairs an exam list view with its presenter: the view asks for a page, and the presenter answers
 * with a list, a server failure or a network error.
 */
package com.example.module.exam.exam_fragment_main;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module.exam.data.bean.ExamInfoBean;

import java.util.List;

/**
 * Pairs an exam list (ExamListView) with its presenter.
 */
public interface ExamFragmentContract {
    interface Presenter extends BasePresenter {

        /**
         * The refresh flag is not sent to the server; it is handed back with the result so the
         * view knows whether to replace or extend its rows.
         */
        void getExamListRequest(int page, int rows, String type, boolean refresh);
    }

    interface View extends BaseView<Presenter> {

        void showExamList(List<ExamInfoBean> list, boolean refresh);

        /**
         * type is the server's Type code; ExamListView treats 401 as an expired login.
         */
        void showExamListFail(int type, String message);

        void showExamListError();
    }
}

/*
 * Connects an exam list view to RemoteExamListDataSource. Each request is passed straight to the
 * data source, and each of its three callbacks is mapped to the view method of the same outcome.
 * No state is kept between requests other than the view and the data source.
 */
package com.example.module.exam.exam_fragment_main;

import com.example.module.exam.data.ExamListDataSource;
import com.example.module.exam.data.bean.ExamInfoBean;
import com.example.module.exam.data.source.RemoteExamListDataSource;

import java.util.List;

/**
 * Loads a page of an exam list and hands it to the list view.
 */
public class ExamFragmentPresenter implements ExamFragmentContract.Presenter {

    private ExamFragmentContract.View mView;
    private ExamListDataSource mDataSource;

    /**
     * The constructor registers itself with the view through setPresenter, so the view can issue
     * requests as soon as it is built.
     */
    public ExamFragmentPresenter(ExamFragmentContract.View mView) {
        this.mView = mView;
        this.mDataSource = new RemoteExamListDataSource();
        mView.setPresenter(this);
    }

    @Override
    public void getExamListRequest(int page, int rows, String type, final boolean refresh) {
        // refresh is final so the anonymous callback can capture it and hand it back unchanged
        // with the result.
        mDataSource.getExamList(page, rows, type, new ExamListDataSource.ExamListCallback() {
            @Override
            public void onExamListSuccess(List<ExamInfoBean> list) {
                mView.showExamList(list, refresh);
            }

            @Override
            public void onExamListFailure(int type, String message) {
                mView.showExamListFail(type, message);
            }

            @Override
            public void onExamListError() {
                mView.showExamListError();
            }
        });
    }

    @Override
    public void start() {
    }
}

/*
 * Presenter for the exam-detail screen. It forwards view requests to an ExamDetailDataSource that
 * it creates itself, and passes each data-source callback to the matching view method without
 * changing the data. The constructor registers the presenter with the view through setPresenter,
 * so the view holds its presenter once construction finishes. No state is kept between requests
 * beyond the view and data-source references, and start does nothing.
 */
package com.example.module_examdetail.presenter;

import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;
import com.example.module_examdetail.model.ExamDataSource;
import com.example.module_examdetail.model.ExamDetailDataSource;

import java.util.List;

import org.json.JSONException;

public class ExamDetailPresenter implements ExamDetailContract.Presenter {

    private ExamDetailContract.View mView;
    private ExamDataSource mExamDetailDataSource;

    public ExamDetailPresenter(ExamDetailContract.View mView) {
        this.mView = mView;
        // The data source is created here rather than passed in, so replacing it means editing
        // this constructor.
        this.mExamDetailDataSource = new ExamDetailDataSource();
        // Called only after both fields are set, so a view that calls back into the presenter from
        // setPresenter finds them ready.
        mView.setPresenter(this);
    }

    @Override
    public void requestExamDetail(String examID) {

        this.mExamDetailDataSource.requestExam(examID, new ExamDataSource.ExamCallback() {
            @Override
            public void onGetExamSuccess(List<AnSwerInfo> dataItems) {
                mView.onGetExamSuccess(dataItems);
            }

            @Override
            public void onGetExamFailure(int type, String message) {
                // The data source's type argument becomes the view's failure code unchanged.
                mView.onGetExamFail(type, message);
            }

            @Override
            public void onGetExamError(String message) {
                mView.onGetExamError(message);
            }

        });
    }

    @Override
    public void submitAnswer(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID) throws JSONException {
        this.mExamDetailDataSource.submitExam(saveQuestionInfoList, ExamID, new ExamDataSource.SubmitExamCallback() {
            @Override
            public void onSubmitExamSuccess(ExamResultBean examResultBean) {
                mView.onSubmitAnswerSuccess(examResultBean);
            }

            @Override
            public void onSubmitFailure(int type, String message) {
                mView.onSubmitAnswerFail(type, message);
            }

            @Override
            public void onSubmitError(String message) {
                mView.onSubmitAnswerError(message);
            }
        });
    }

    @Override
    public void start() {

    }
}

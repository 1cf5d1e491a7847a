/*
 * Defines the exam-detail screen's contract. The presenter takes an exam id to load questions, or
 * a list of saved answers to submit. The view learns each outcome through one of three methods per
 * request: success with data, failure with a code and message, or error with a message only.
 */
package com.example.module_examdetail.presenter;

import com.example.module.common.base.BasePresenter;
import com.example.module.common.base.BaseView;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;

import java.util.List;

import org.json.JSONException;

public interface ExamDetailContract {
    interface Presenter extends BasePresenter {

        void requestExamDetail(String examId);

        /**
         * Callers must catch or declare JSONException, because this signature requires it.
         */
        void submitAnswer(List<SaveQuestionInfo> saveQuestionInfoList, String examId) throws JSONException;

    }

    interface View extends BaseView<Presenter> {

        // 显示具体的数据信息
        void onGetExamSuccess(List<AnSwerInfo> dataItems);

        // 获取错误
        void onGetExamFail(int code, String message);

        void onGetExamError(String message);

        // 提交试卷成功
        void onSubmitAnswerSuccess(ExamResultBean userAnswerResultInfo);

        // 获取错误
        void onSubmitAnswerFail(int code, String message);

        void onSubmitAnswerError(String message);

    }
}

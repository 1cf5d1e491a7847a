/*
 * Defines two asynchronous operations, each reporting exactly one of success, failure (a type code
 * and a message) or error through its own callback.
 */
package com.example.module_examdetail.model;

import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.SaveQuestionInfo;
import com.example.module_examdetail.bean.examresult.ExamResultBean;

import org.json.JSONException;

import java.util.List;

/**
 * Loads an exam paper and submits its answers.
 */
public interface ExamDataSource {

    interface ExamCallback {
        void onGetExamSuccess(List<AnSwerInfo> dataItems);

        void onGetExamFailure(int type, String message);

        void onGetExamError(String message);
    }

    interface SubmitExamCallback {
        void onSubmitExamSuccess(ExamResultBean examResultBean);

        /**
         * The type is the code the failure carries; on the screen a 401 failure raises the shared
         * dialog instead of a toast.
         */
        void onSubmitFailure(int type, String message);

        void onSubmitError(String message);
    }

    void requestExam(String examID, ExamCallback callback);

    /**
     * Declares JSONException, so the caller must handle it as well as watch the callback.
     */
    void submitExam(List<SaveQuestionInfo> saveQuestionInfoList, String ExamID, SubmitExamCallback callback) throws JSONException;
}

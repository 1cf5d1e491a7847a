package com.example.module_examdetail.model;

import com.example.module_examdetail.bean.ExamRankListBean;

import java.util.List;

/**
 * Loads the ranking of an exam and the user's own place in it.
 */
public interface ExamRankSource {

    interface ExamRankCallback {
        void onGetExamRankSuccess(List<ExamRankListBean> dataItems, int myRank);

        void onGetExamRankFailure(int type, String message);

        void onGetExamRankError(String message);
    }

    void requestExamRank(String examID, ExamRankCallback callback);
}

package com.example.module.exam.data;

import com.example.module.exam.data.bean.ExamInfoBean;

import java.util.List;

/**
 * The exam lists: formal exams or practice, a page at a time.
 */
public interface ExamListDataSource {

    interface ExamListCallback {
        void onExamListSuccess(List<ExamInfoBean> list);

        void onExamListFailure(int type, String message);

        void onExamListError();
    }

    void getExamList(int page, int rows, String type, ExamListCallback callback);
}

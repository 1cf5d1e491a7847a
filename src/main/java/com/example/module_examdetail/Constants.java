package com.example.module_examdetail;

/**
 * 服务器接口常量类
 */

public interface Constants {

    /**获取试卷详情的接口*/
    String GET_EXAM = "https://www.exam-portal.example/api/mobile/GetExam?";
    /**修改答案的接口*/
    String UPDATE_USER_EXAM = "https://www.exam-portal.example/api/mobile/UpdateUserExam?";

    /**用来获取考试结果的接口*/
    String GET_EXAM_USER_RANK = "https://www.exam-portal.example/api/mobile/GetExamUserRank?";

}

/*
 * Holds the exam type strings and the endpoint URL prefixes for the exam module. Each URL ends in
 * "?", so callers append query parameters directly.
 */
package com.example.module.exam;

/**
 * 考试模块的一些常量
 */
public interface Constants {

    //考试的分类
    String EXAM_TYPE_FORMAL = "formal";

    String EXAM_TYPE_PRACTICE = "practice";

    //获取考试列表
    String GET_EXAM_LIST = "https://www.course-portal.example/api/mobile/GetExamList?";

    //获取练习列表
    String GET_EXAM_PRACTICE_LIST = "https://www.course-portal.example/api/mobile/GetExamPracticeList?";

    //获取个人考试历史记录
    String GET_MY_EXAM_LIST = "https://www.course-portal.example/api/mobile/GetMyExamList?";
}

package com.example.module_video.bean;

/**
 * 课程评价 (getCourseCommentList Data.List, as CourseCommentBean)
 */
public class CourseEvaluateBean {

    private String UserName;
    private String Content;

    public String getUserName() {
        return UserName;
    }

    public String getContent() {
        return Content;
    }
}

/*
 * One comment as the adapter shows it: the user name, the content, the creation date as a string,
 * and an integer score for a RatingBar.
 */
package com.example.module_video.bean;

/**
 * 课程评论 (getCourseCommentList Data.List)
 */
public class CourseCommentBean {

    private String UserName;
    private String Content;
    private int Score;
    private String CreateDate;

    public String getUserName() {
        return UserName;
    }

    public String getContent() {
        return Content;
    }

    public int getScore() {
        return Score;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}

package com.example.module_video.bean;

/**
 * 课程评价: an element of getCourseCommentList's Data.List, which CourseCommentBean holds.
 */
public class CourseEvaluateBean extends CourseCommentBean {
}

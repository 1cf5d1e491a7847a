/*
 * Shared constants for the signup screens: request endpoints for course, channel, article and
 * user-course data, course type tags, and the sort field values that are sent with course list
 * requests.
 */
package com.example.module_signup;

public interface Constants {
    //课程列表
    String GET_COURSE_LIST = "https://www.study-portal.example/api/mobile/GetCourseInfoList";
    //全部频道
    String GET_CHANNELINFO_LIST = "https://www.study-portal.example/api/getChannelInfoList";
    //轮播
    String GET_RECOMMEND_COURSE_LIST = "https://www.study-portal.example/api/mobile/RecommendCourse";

    String GET_COURSEINFO_LIST = "https://www.study-portal.example/api/mobile/getCourseInfoList";

    //轮播
    String GET_RECOMMEND_COURSE_NEW = "https://www.study-portal.example/api/mobile/RecommendCourseNew";

    String GET_ARTICLE_LIST = "https://www.study-portal.example/api/mobile/getArticleInfoList";

    //获取全部分类接口
    String GET_CHANNEL_INFO_LIST = "https://www.study-portal.example/api/mobile/CourseChannelTree";

    //我的课程
    String GET_MY_COURSE = "https://www.study-portal.example/api/getUserCourseInfo";

    String COURSETYPE_H5 = "h5";
    String COURSETYPE_MP4 = "Mp4";
    String COURSETYPE_JYAICC = "JYAicc";

    //课程排序
    String COURSE_BEST = "CommentScore"; //最好
    String COURSE_NEWEST = "CreateDate";  //最新
    String COURSE_HOTTEST = "ClickCount"; //最热

    //开始学习
    String UpdateUserCourse = "https://www.study-portal.example/api/UpdateUserCourse";
    //课程详情
    String GetCourseDetail = "https://www.study-portal.example/api/mobile/getUserCourseInfo";

    /**
     * SignUpBigFragment uses this as the first channel id it requests, until a tab or sub-category
     * selection replaces it.
     */
    int BAO_MING = 338;
}

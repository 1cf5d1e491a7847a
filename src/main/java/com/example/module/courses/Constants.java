/*
 * Gathers in one place the endpoint URLs, course type tags, sort keys, study-status filters and
 * enrollment channel id used across the courses module. StudyFragment reads the channel and status
 * values below to set up its three tabs.
 */
package com.example.module.courses;

public interface Constants {
    //模块
    String GET_CHANNELINFO_LIST ="https://www.learning.example/api/getChannelInfoList";
    String GET_CHANNEL_INFO_LIST ="https://www.learning.example/api/mobile/GetChannelInfoList";

    String GET_COURSEINFO_LIST ="https://www.learning.example/api/mobile/getCourseInfoList";
    String GetCourseDetail="https://www.learning.example/api/mobile/getUserCourseInfo";




    String GET_MY_COURSE="https://www.learning.example/api/getUserCourseInfo";


    String GET_COURSE_LIST ="https://www.learning.example/api/mobile/GetCourseInfoList";
    String GET_USER_COURSE_LIST ="https://www.learning.example/api/mobile/GetUserCourseInfoList";
    //文章新闻
    String GET_ARTICLE_LIST ="https://www.learning.example/api/mobile/getArticleInfoList";

    //更新课程有关的进度等信息
    String UpdateUserCourse="https://www.learning.example/api/UpdateUserCourse";


   String COURSETYPE_MP4="Mp4";
    String COURSETYPE_H5="h5";
   String COURSETYPE_JYAICC="JYAicc";




    /**
     * 课程排序方式
     */
    String COURSE_BEST="CommentScore";//好评
    String COURSE_HOTTEST="ClickCount";//热门
    String COURSE_NEWEST="CreateDate";//最新

    /**
     * StudyFragment passes COURSE_ALL, COURSE_UNFINISH and COURSE_FINISH as the second argument of
     * setChannelAndSort, one per tab.
     */
    String COURSE_ALL="2";//全部课程
    String COURSE_FINISH="1";//已学完
    String COURSE_UNFINISH="0";//未学完


    /**
     * All three StudyFragment tabs use this same channel id and differ only in the status value.
     */
    String BAOMING_COURSE="338";//课程报名模块




}

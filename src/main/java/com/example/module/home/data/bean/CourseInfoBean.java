/*
 * Carries one course's details: ids, names, flags, credits, dates, download and online addresses,
 * study progress, exam id, pricing and its node list. Of the 34 fields, four are ints, NodeList is
 * a list and the rest are strings, each with a plain getter and setter and no checks or
 * conversion. Unlike the article and message beans it has no toString, so logging it prints only
 * the default object text.
 */
package com.example.module.home.data.bean;

import java.util.List;

/**
 * 课程详情
 */

public class CourseInfoBean {
    /**
     * Kept as a string, so ids compare with equals, not as numbers.
     */
    private String CourseId;    // 课程ID
    private String CourseName;  // 课程名称
    /**
     * Flags here and in SelectFlag are strings, so tests against them must use equals.
     */
    private String RequiredFlag;    // 课程类型
    /**
     * Credit, BrowseScore, CommentCredit and AvgScore are strings and need parsing before any sum
     * or comparison.
     */
    private String Credit;      // 学分
    /**
     * All three dates stay as the raw strings given, with no parsing or check on their order.
     */
    private String CreateDate;  // 课程创建日期
    private String FinishDate;  // 课程结束日期
    private String ActiveDate;  // 课程日期
    private String DownloadUrl; // 下载地址
    /**
     * A second download address alongside DownloadUrl; nothing here picks between the two.
     */
    private String DownloadUrlLow; // 下载地址
    private String OnlineUrl; // 在线地址
    private String Description;
    private String Duration;
    /**
     * An int, so it reads 0 until set, the same value as a real position of zero.
     */
    private int LastLocation;   // 课程最后学习的时间定位
    private String LastNodeId;  // 课程最后学习的节点
    private String TeacherName; // 讲师姓名
    private String CourseImg;    // 课程图片
    private String ExamId;  // 考试ID

    private String CommentCredit;   // 评论学分
    private String SelectFlag;  // 课程状态
    private String BrowseScore; // 浏览完成学分
    private String AvgScore;    // 平均评分
    private String CourseType;  // 课程类型
    private String CourseSize;  // 课程大小
    private String ClickCount;  // 课程点击量
    /**
     * Null until set; the getter returns this same list, so changes made through it change the
     * bean.
     */
    private List<NodeBean> NodeList; // 课程节点列表
    /**
     * UserCount, Index and Price are ints and read 0 when never set.
     */
    private int UserCount;  // 用户数量
    private String ChannelName;
    private int Index;  // 索引
    private String JsonDataUrl; // json数据地址
    private String EnvironmentUrl; // 环境网址

    /**
     * Question and Remainder are plain strings; Remainder is not parsed as a number here.
     */
    private String Question;    //预习题
    private String Remainder;    //公开课人数

    private String ShopStatus;
    /**
     * Zero both when never set and when set to zero; this class cannot tell them apart.
     */
    private int Price;  //商店价格

    /**
     * Index has nothing in this class that fills it; it holds whatever the caller sets.
     */
    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getRequiredFlag() {
        return RequiredFlag;
    }

    public void setRequiredFlag(String requiredFlag) {
        RequiredFlag = requiredFlag;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    public String getActiveDate() {
        return ActiveDate;
    }

    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getDownloadUrlLow() {
        return DownloadUrlLow;
    }

    public void setDownloadUrlLow(String downloadUrlLow) {
        DownloadUrlLow = downloadUrlLow;
    }

    public String getOnlineUrl() {
        return OnlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        OnlineUrl = onlineUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    /**
     * Returns the stored int as is, with no link to LastNodeId being set.
     */
    public int getLastLocation() {
        return LastLocation;
    }

    public void setLastLocation(int lastLocation) {
        LastLocation = lastLocation;
    }

    public String getLastNodeId() {
        return LastNodeId;
    }

    public void setLastNodeId(String lastNodeId) {
        LastNodeId = lastNodeId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
    }

    public String getExamId() {
        return ExamId;
    }

    /**
     * Uses this because the parameter has the same name as the field; without it the assignment
     * would only change the parameter.
     */
    public void setExamId(String ExamId) {
        this.ExamId = ExamId;
    }

    public String getCommentCredit() {
        return CommentCredit;
    }

    public void setCommentCredit(String commentCredit) {
        CommentCredit = commentCredit;
    }

    public String getSelectFlag() {
        return SelectFlag;
    }

    public void setSelectFlag(String selectFlag) {
        SelectFlag = selectFlag;
    }

    public String getBrowseScore() {
        return BrowseScore;
    }

    public void setBrowseScore(String browseScore) {
        BrowseScore = browseScore;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public String getCourseSize() {
        return CourseSize;
    }

    public void setCourseSize(String courseSize) {
        CourseSize = courseSize;
    }

    public String getClickCount() {
        return ClickCount;
    }

    public void setClickCount(String clickCount) {
        ClickCount = clickCount;
    }

    public int getUserCount() {
        return UserCount;
    }

    public void setUserCount(int userCount) {
        UserCount = userCount;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getRemainder() {
        return Remainder;
    }

    public void setRemainder(String remainder) {
        Remainder = remainder;
    }

    public String getShopStatus() {
        return ShopStatus;
    }

    public void setShopStatus(String shopStatus) {
        ShopStatus = shopStatus;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getJsonDataUrl() {
        return JsonDataUrl;
    }

    public void setJsonDataUrl(String jsonDataUrl) {
        JsonDataUrl = jsonDataUrl;
    }

    public String getEnvironmentUrl() {
        return EnvironmentUrl;
    }

    public void setEnvironmentUrl(String environmentUrl) {
        EnvironmentUrl = environmentUrl;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    /**
     * Hands out the stored list reference, or null if none was set.
     */
    public List<NodeBean> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<NodeBean> nodeList) {
        NodeList = nodeList;
    }

}

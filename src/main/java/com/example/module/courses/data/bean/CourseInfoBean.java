/*
 * Carries one course as flat String fields plus a boolean selection flag; it is the element type
 * that CourseDataSource.LoadCoursesCallback.onCourseLoaded hands back in a list. It mirrors
 * CourseInfo field for field but holds no node list, so converting to CourseInfo means supplying
 * the nodes separately. Getters and setters store and return values unchanged, with no parsing or
 * validation, and unset fields stay null.
 */
package com.example.module.courses.data.bean;

import java.io.Serializable;

/**
 * Being Serializable without a declared serialVersionUID, its stream identity is computed from the
 * class shape, so any field change breaks reading instances serialized before it. Its fields are
 * only Strings and a boolean, so serialization depends on no other class.
 */
public class CourseInfoBean implements Serializable{
    /**
     * Package-private like most fields, so same-package code can bypass the setters and assign it
     * directly.
     */
    String Index;
    /**
     * 有效期
     */
    String ActiveDate;
    /**
     * 平均评分
     */
    String AvgScore;
    /**
     * 课程id
     */
    String CourseId;
    /**
     * 课程名
     */
    String CourseName;
    /**
     * 创建时间
     */
    String CreateDate;
    /**
     * 课程类型
     */
    String CourseType;
    /**
     * 学分
     */
    String Credit;
    /**
     * 课程结束时间
     */
    String EndTime;
    /**
     * 浏览进度
     */
    String BrowseScore;
    /**
     * 上次阅览的位置
     */
    String LastLocation;
    /**
     * 上次阅览的节点id
     */
    String LastNodeId;
    /**
     * 教师名
     */
    String TeacherName;
    /**
     * 课程描述
     */
    String Description;
    /**
     * 课程时长
     */
    String Duration;
    /**
     * 下载Url
     */
    String DownloadUrl;
    /**
     * 类似DownloadUrl
     */
    String DownloadUrlLow;
    /**
     * url
     */
    String OnlineUrl;
    /**
     * 考试
     */
    String ExamString;
    /**
     * 课程类别
     */
    String ChannelId;
    /**
     * 课程图片
     */
    String CourseImg;
    /**
     * Flags, ids and counts are held as text, so callers compare or parse strings; for example a
     * count of 12 arrives as "12" and needs Integer.parseInt before arithmetic.
     */
    String RequiredFlag;
    String ExamId;
    String CommentCredit;
    String SelectFlag;
    String UserCount;
    String ChannelName;
    String CourseSize;
    /**
     * extensionName and Remainder are the only private String fields, reachable from outside
     * solely through their getters and setters.
     */
    private String extensionName;

    private String Remainder;

    /**
     * A primitive boolean that defaults to false, so a new bean reports isChoosed() as false until
     * setChoosed(true) is called.
     */
    private boolean choosed;


    public String getActiveDate() {
        return ActiveDate;
    }

    /**
     * Assigns without this because the parameter name activeDate is lower-case and so does not
     * shadow the field ActiveDate.
     */
    public void setActiveDate(String activeDate) {
        ActiveDate = activeDate;
    }

    public String getRemainder() {
        return Remainder;
    }

    public void setRemainder(String remainder) {
        Remainder = remainder;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    public boolean isChoosed() {
        return choosed;
    }

    /**
     * The parameter shares the field's name, which is why this.choosed is needed here; a bare
     * choosed = choosed would change nothing.
     */
    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getRequiredFlag() {
        return RequiredFlag;
    }

    public void setRequiredFlag(String requiredFlag) {
        RequiredFlag = requiredFlag;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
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

    public String getUserCount() {
        return UserCount;
    }

    public void setUserCount(String userCount) {
        UserCount = userCount;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getCourseSize() {
        return CourseSize;
    }

    public void setCourseSize(String courseSize) {
        CourseSize = courseSize;
    }

    public String getExtensionName() {
        return extensionName;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }

    /**
     * CourseId is returned as stored text. Identity checks between beans must use equals on this
     * value, since the class does not override equals or hashCode.
     */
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

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String courseType) {
        CourseType = courseType;
    }

    public String getCredit() {
        return Credit;
    }

    public void setCredit(String credit) {
        Credit = credit;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * Progress is returned as raw text with no range check, so any clamping or percent formatting
     * happens in the caller.
     */
    public String getBrowseScore() {
        return BrowseScore;
    }

    public void setBrowseScore(String browseScore) {
        BrowseScore = browseScore;
    }

    public String getLastLocation() {
        return LastLocation;
    }

    public void setLastLocation(String lastLocation) {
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
     * DownloadUrl and DownloadUrlLow are independent fields; nothing here falls back from one to
     * the other when one is null.
     */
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

    public String getExamString() {
        return ExamString;
    }

    public void setExamString(String examString) {
        ExamString = examString;
    }

    /**
     * Returns the channel as a String, whereas CourseChannelBean exposes getChannelId as an int,
     * so matching 5 against "5" needs Integer.parseInt or String.valueOf first.
     */
    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
    }

    /**
     * Produces a single-line dump of the stored fields in a fixed order, with nulls shown as null.
     * Its label text is CourseInfo{, identical to the label CourseInfo.toString writes.
     */
    @Override
    public String toString() {
        return "CourseInfo{" +
                "Index='" + Index + '\'' +
                ", CourseId='" + CourseId + '\'' +
                ", CourseName='" + CourseName + '\'' +
                ", CourseType='" + CourseType + '\'' +
                ", Credit='" + Credit + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", BrowseScore='" + BrowseScore + '\'' +
                ", LastLocation='" + LastLocation + '\'' +
                ", LastNodeId='" + LastNodeId + '\'' +
                ", TeacherName='" + TeacherName + '\'' +
                ", Description='" + Description + '\'' +
                ", Duration='" + Duration + '\'' +
                ", DownloadUrl='" + DownloadUrl + '\'' +
                ", DownloadUrlLow='" + DownloadUrlLow + '\'' +
                ", OnlineUrl='" + OnlineUrl + '\'' +
                ", ExamString='" + ExamString + '\'' +
                ", ChannelId='" + ChannelId + '\'' +
                ", CourseImg='" + CourseImg + '\'' +
                ", RequiredFlag='" + RequiredFlag + '\'' +
                ", ExamId='" + ExamId + '\'' +
                ", CommentCredit='" + CommentCredit + '\'' +
                ", SelectFlag='" + SelectFlag + '\'' +
                ", UserCount='" + UserCount + '\'' +
                ", ChannelName='" + ChannelName + '\'' +
                ", CourseSize='" + CourseSize + '\'' +
                ", AvgScore='" + AvgScore + '\'' +
                ", extensionName='" + extensionName + '\'' +
                ", Remainder='" + Remainder + '\'' +
                ", NodeList=" +
                ", choosed=" + choosed +
                '}';
    }
}

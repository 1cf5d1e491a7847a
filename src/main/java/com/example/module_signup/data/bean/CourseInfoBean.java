/*
 * Holds one course's data as private fields with public get/set pairs and no logic or validation.
 * Index, LastLocation, UserCount and Price are ints that default to 0. Every other field is a
 * String, except NodeList, and those stay null until set. Setters store the given values and
 * references as they are, and getters return them unchanged, so a list passed to setNodeList is
 * shared with the caller. SignUpAdapter reads the image, name, teacher, credit, course type and
 * select flag fields to render a row.
 */
package com.example.module_signup.data.bean;

import java.util.List;

/**
 * 课程详情
 */
public class CourseInfoBean {

    /**
     * Defaults to 0 when never set.
     */
    private int Index;
    private String CourseId;
    private String CourseName;
    private String RequiredFlag;
    /**
     * Kept as text; SignUpAdapter prints it verbatim after a credit label, and nothing here parses
     * it.
     */
    private String Credit;
    private String CreateDate;
    private String FinishDate;
    private String ActiveDate;
    private String DownloadUrl;
    private String DownloadUrlLow;
    private String OnlineUrl;
    private String Description;
    private String Duration;
    /**
     * An int that defaults to 0; no unit is defined in this class.
     */
    private int LastLocation;
    private String LastNodeId;
    private String TeacherName;
    /**
     * Passed to Glide as the load source for the cover image.
     */
    private String CourseImg;
    private String CourseSize;
    /**
     * SignUpAdapter compares it with Constants.COURSETYPE_JYAICC and calls equals on it, so a
     * bound bean needs a non-null value.
     */
    private String CourseType;
    private String ExamId;
    private String CommentCredit;
    /**
     * SignUpAdapter treats exactly "未选" as not selected and any other non-null value as selected;
     * a null value fails in that equals call.
     */
    private String SelectFlag;

    private String AvgScore;
    private String BrowseScore;
    /**
     * Stored as a String, so it is not usable as a number without parsing.
     */
    private String ClickCount; // 点击量
    private String ChannelName;
    /**
     * An int that defaults to 0 when never set.
     */
    private int UserCount;
    // 剩余名额
    private String Remainder;
    // 商城 状态
    private String ShopStatus;
    // 商城价格
    private int Price;
    // 商城课程相关
    private String JsonDataUrl;
    private String EnvironmentUrl;
    private String Question;
    /**
     * Holds whatever list reference was last set; null until setNodeList is called.
     */
    private List<NodeBean> NodeList;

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

    /**
     * Returns the raw text; SignUpAdapter adds its own label prefix.
     */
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

    /**
     * A null or unloadable value leaves the adapter's default image in place.
     */
    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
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

    /**
     * Returns the stored text unchanged; comparing it against "未选" is left to callers.
     */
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

    /**
     * Returns null if never set; callers that call equals on it need a value.
     */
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
     * Returns the stored reference itself, so changes through it are seen by this bean.
     */
    public List<NodeBean> getNodeList() {
        return NodeList;
    }

    /**
     * Stores the caller's list without copying; later changes to that list show through
     * getNodeList.
     */
    public void setNodeList(List<NodeBean> nodeList) {
        NodeList = nodeList;
    }
}

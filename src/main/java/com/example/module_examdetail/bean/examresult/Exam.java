/*
 * Holds the descriptive data of one exam as a serializable bean: identifiers, names, dates, time
 * and try limits, display and access flags, scores, a grade and a list of portal ids. It has no
 * logic. Each field is read and written only through its matching getter and setter, and
 * ExamResultBean nests one instance as its Exam field. Dates, times and limits are kept as
 * strings, and nothing here parses or checks them.
 */
package com.example.module_examdetail.bean.examresult;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers the whole object only if each field's runtime value is serializable too, so
 * writing an Exam to an ObjectOutputStream succeeds only when the List stored in PortalId is a
 * serializable implementation.
 */
public class Exam implements Serializable {

    private int Id;
    private String Name;
    private int ExamTypeId;
    /**
     * Dates are kept as raw strings, so callers that compare or format them must parse them
     * themselves.
     */
    private String CreatedDate;
    private String ModifiedDate;
    private String Creator;
    private String Description;
    /**
     * The time and try limits are strings rather than numbers, so a caller that needs arithmetic
     * must convert them and handle text that is empty or not numeric.
     */
    private String TimeLimit;
    private String TriesLimit;
    private String StartTime;
    private String EndTime;
    /**
     * Boolean flags default to false and int fields to 0 until they are set, so an unset value
     * cannot be told apart from an explicit false or zero.
     */
    private boolean ShowFlag;
    private boolean PublishFlag;
    private boolean PrivateFlag;
    private int CreditHour;
    private boolean RandomFlag;
    private boolean ViewFlag;
    private int CourseId;
    private String Attachment;
    /**
     * No relation between TotalScore and PassingScore is enforced; a passing score above the total
     * is stored as given.
     */
    private int TotalScore;
    private int PassingScore;
    private int TypeId;
    private String TypeName;
    private String CourseName;
    private boolean CheckFlag;
    private String ExamTypeName;
    private String GradeId;
    private String GradeMessage;
    /**
     * Declared as the List interface, so the bean stores whatever list implementation it is
     * handed.
     */
    private List<Integer> PortalId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getExamTypeId() {
        return ExamTypeId;
    }

    public void setExamTypeId(int examTypeId) {
        ExamTypeId = examTypeId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public String getTriesLimit() {
        return TriesLimit;
    }

    public void setTriesLimit(String triesLimit) {
        TriesLimit = triesLimit;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public boolean isShowFlag() {
        return ShowFlag;
    }

    public void setShowFlag(boolean showFlag) {
        ShowFlag = showFlag;
    }

    public boolean isPublishFlag() {
        return PublishFlag;
    }

    public void setPublishFlag(boolean publishFlag) {
        PublishFlag = publishFlag;
    }

    public boolean isPrivateFlag() {
        return PrivateFlag;
    }

    public void setPrivateFlag(boolean privateFlag) {
        PrivateFlag = privateFlag;
    }

    public int getCreditHour() {
        return CreditHour;
    }

    public void setCreditHour(int creditHour) {
        CreditHour = creditHour;
    }

    public boolean isRandomFlag() {
        return RandomFlag;
    }

    public void setRandomFlag(boolean randomFlag) {
        RandomFlag = randomFlag;
    }

    public boolean isViewFlag() {
        return ViewFlag;
    }

    public void setViewFlag(boolean viewFlag) {
        ViewFlag = viewFlag;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(int totalScore) {
        TotalScore = totalScore;
    }

    public int getPassingScore() {
        return PassingScore;
    }

    public void setPassingScore(int passingScore) {
        PassingScore = passingScore;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public boolean isCheckFlag() {
        return CheckFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        CheckFlag = checkFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * this Exam; it returns null if setPortalId was never called.
     */
    public List<Integer> getPortalId() {
        return PortalId;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getPortalId.
     */
    public void setPortalId(List<Integer> portalId) {
        PortalId = portalId;
    }

    public String getExamTypeName() {
        return ExamTypeName;
    }

    public void setExamTypeName(String examTypeName) {
        ExamTypeName = examTypeName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeMessage() {
        return GradeMessage;
    }

    public void setGradeMessage(String gradeMessage) {
        GradeMessage = gradeMessage;
    }
}

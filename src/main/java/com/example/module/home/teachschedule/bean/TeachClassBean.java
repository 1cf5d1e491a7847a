/*
 * Holds the data for one teaching class: its identity, name, score and time strings, counters for
 * courses, articles, required and elective items and exams, status strings, descriptions, link and
 * image strings, a type and an offline flag. Every accessor only reads or writes its field, with
 * no validation, parsing or derived values. It implements Serializable, so whole instances can be
 * put into an Intent extra or a Bundle, and changing field names or types changes the serialized
 * form.
 */
package com.example.module.home.teachschedule.bean;

import java.io.Serializable;

public class TeachClassBean implements Serializable{

    /**
     * Defaults to 0 when never set, like every other int field here.
     */
    private int Id;
    /**
     * The text TeachClassAdapter puts in each row.
     */
    private String Name;
    /**
     * Kept as a string, so any arithmetic on the score needs parsing by the caller.
     */
    private String Score;
    /**
     * Creation, start and end times are held as strings exactly as set; nothing here parses or
     * orders them.
     */
    private String CreateTime;
    private String StartTime;
    private String EndTime;
    private int CurrentUser;
    /**
     * Counters are independent ints; nothing here keeps a finished or passed count at or below its
     * total.
     */
    private int CourseCount;
    private int ArticleCount;
    private int RequiredCount;
    private int FinishRequiredCount;
    private int ElectiveCount;
    private int FinishElectiveCount;
    private int ElectivePassCount;
    private int ExamCount;
    private int FinishExamCount;
    private int ExamPassCount;
    /**
     * Held as text and not computed from StartTime or EndTime.
     */
    private String RemainingTime;
    /**
     * Status and ApplyStatus are free strings; no set of allowed values is checked here.
     */
    private String Status;
    private String ApplyStatus;
    private String ClassDescription;
    private String TrainingDescription;
    /**
     * Link and Img are stored as the strings given, with no format check.
     */
    private String Link;
    private String  Img;
    private String Type;
    /**
     * Defaults to false; its getter uses the boolean is- naming rather than get-.
     */
    private boolean OfflineFlag;

    public int getId() {
        return Id;
    }

    /**
     * Setter parameters share the field names, so the this. qualifier is what makes the assignment
     * reach the field; every setter here follows that pattern.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String  getEndTime() {
        return EndTime;
    }

    public void setEndTime(String  EndTime) {
        this.EndTime = EndTime;
    }

    public int getCurrentUser() {
        return CurrentUser;
    }

    public void setCurrentUser(int CurrentUser) {
        this.CurrentUser = CurrentUser;
    }

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int CourseCount) {
        this.CourseCount = CourseCount;
    }

    public int getArticleCount() {
        return ArticleCount;
    }

    public void setArticleCount(int ArticleCount) {
        this.ArticleCount = ArticleCount;
    }

    public int getRequiredCount() {
        return RequiredCount;
    }

    public void setRequiredCount(int RequiredCount) {
        this.RequiredCount = RequiredCount;
    }

    public int getFinishRequiredCount() {
        return FinishRequiredCount;
    }

    public void setFinishRequiredCount(int FinishRequiredCount) {
        this.FinishRequiredCount = FinishRequiredCount;
    }

    public int getElectiveCount() {
        return ElectiveCount;
    }

    public void setElectiveCount(int ElectiveCount) {
        this.ElectiveCount = ElectiveCount;
    }

    public int getFinishElectiveCount() {
        return FinishElectiveCount;
    }

    public void setFinishElectiveCount(int FinishElectiveCount) {
        this.FinishElectiveCount = FinishElectiveCount;
    }

    public int getElectivePassCount() {
        return ElectivePassCount;
    }

    public void setElectivePassCount(int ElectivePassCount) {
        this.ElectivePassCount = ElectivePassCount;
    }

    public int getExamCount() {
        return ExamCount;
    }

    public void setExamCount(int ExamCount) {
        this.ExamCount = ExamCount;
    }

    public int getFinishExamCount() {
        return FinishExamCount;
    }

    public void setFinishExamCount(int FinishExamCount) {
        this.FinishExamCount = FinishExamCount;
    }

    public int getExamPassCount() {
        return ExamPassCount;
    }

    public void setExamPassCount(int ExamPassCount) {
        this.ExamPassCount = ExamPassCount;
    }

    public String getRemainingTime() {
        return RemainingTime;
    }

    public void setRemainingTime(String RemainingTime) {
        this.RemainingTime = RemainingTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getApplyStatus() {
        return ApplyStatus;
    }

    public void setApplyStatus(String ApplyStatus) {
        this.ApplyStatus = ApplyStatus;
    }

    public String getClassDescription() {
        return ClassDescription;
    }

    public void setClassDescription(String ClassDescription) {
        this.ClassDescription = ClassDescription;
    }

    public String getTrainingDescription() {
        return TrainingDescription;
    }

    public void setTrainingDescription(String TrainingDescription) {
        this.TrainingDescription = TrainingDescription;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String  getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public boolean isOfflineFlag() {
        return OfflineFlag;
    }

    public void setOfflineFlag(boolean OfflineFlag) {
        this.OfflineFlag = OfflineFlag;
    }
}

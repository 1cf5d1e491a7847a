/*
 * Carries one schedule entry of a training course as the admin course list receives it, along with
 * an optional sign-in record held in the nested TrainingSignInBean. RemoteAdminCourseListSource
 * creates the instances by handing the response's Data.ListData array to JsonUitl.stringToList
 * with this class, and AdminCourseListPresenter then passes the whole list to the view. The class
 * does no checks or conversion: every getter returns the field as stored and every setter
 * overwrites it.
 */
package com.example.trainclass.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with Java serialization. All fields are
 * mutable and start as null, 0 or false until a setter or the JSON mapping fills them.
 */
public class AdminCourseInfo implements Serializable {
    private String AssessmentId;
    private String Id;
    private String TrainingId;
    private String ScheduleName;
    private String ScheduleType;
    private String CourseType;
    private String ParentId;
    /**
     * Dates and times are kept as the text received; nothing here parses or validates them, so
     * comparing or formatting them must happen where they are used.
     */
    private String ScheduleDate;
    private String StartTime;
    private String EndTime;
    private String CreateDate;
    private String UpdateDate;
    /**
     * A primitive int, so a missing value reads as 0 rather than null; the same holds for Sort,
     * IsSignIn and IsAssess.
     */
    private int UserId;
    private String UserName;
    private String Teacher;
    private String TeachPlace;
    private String Content;
    private String Status;
    private int Sort;
    /**
     * The Str fields are separate strings stored beside ScheduleDate and CourseType; no code here
     * derives one from the other, so each must be set on its own.
     */
    private String ScheduleDateStr;
    private String CourseDateStr;
    private String CourseTypeStr;
    /**
     * Kept as an int rather than a boolean; this class gives the values no meaning, so callers
     * must compare against whatever codes the data uses.
     */
    private int IsSignIn;
    private int IsAssess;
    private String AssessResult;
    private String SignInResult;
    /**
     * The only boolean field; its accessors are isSetLocation and setSetLocation, so under
     * JavaBeans naming the property is called setLocation, not IsSetLocation.
     */
    private boolean IsSetLocation;
    /**
     * Null when no sign-in record has been set, so callers should check it before reading its
     * fields.
     */
    private TrainingSignInBean TrainingSignIn;
    /**
     * Typed as Object, so whatever value is stored comes back unchecked and callers must inspect
     * or cast it; the same holds for TypeAllQuestions.
     */
    private Object ChildrenList;
    private Object TypeAllQuestions;

    public String getAssessmentId() {
        return AssessmentId;
    }

    public void setAssessmentId(String assessmentId) {
        AssessmentId = assessmentId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTrainingId() {
        return TrainingId;
    }

    public void setTrainingId(String TrainingId) {
        this.TrainingId = TrainingId;
    }

    public String getScheduleName() {
        return ScheduleName;
    }

    public void setScheduleName(String ScheduleName) {
        this.ScheduleName = ScheduleName;
    }

    public String getScheduleType() {
        return ScheduleType;
    }

    public void setScheduleType(String ScheduleType) {
        this.ScheduleType = ScheduleType;
    }

    public String getCourseType() {
        return CourseType;
    }

    public void setCourseType(String CourseType) {
        this.CourseType = CourseType;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String ParentId) {
        this.ParentId = ParentId;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String ScheduleDate) {
        this.ScheduleDate = ScheduleDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getTeachPlace() {
        return TeachPlace;
    }

    public void setTeachPlace(String TeachPlace) {
        this.TeachPlace = TeachPlace;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getScheduleDateStr() {
        return ScheduleDateStr;
    }

    public void setScheduleDateStr(String ScheduleDateStr) {
        this.ScheduleDateStr = ScheduleDateStr;
    }

    public String getCourseDateStr() {
        return CourseDateStr;
    }

    public void setCourseDateStr(String CourseDateStr) {
        this.CourseDateStr = CourseDateStr;
    }

    public String getCourseTypeStr() {
        return CourseTypeStr;
    }

    public void setCourseTypeStr(String CourseTypeStr) {
        this.CourseTypeStr = CourseTypeStr;
    }

    public int getIsSignIn() {
        return IsSignIn;
    }

    public void setIsSignIn(int IsSignIn) {
        this.IsSignIn = IsSignIn;
    }

    public int getIsAssess() {
        return IsAssess;
    }

    public void setIsAssess(int IsAssess) {
        this.IsAssess = IsAssess;
    }

    public String getAssessResult() {
        return AssessResult;
    }

    public void setAssessResult(String AssessResult) {
        this.AssessResult = AssessResult;
    }

    public String getSignInResult() {
        return SignInResult;
    }

    public void setSignInResult(String SignInResult) {
        this.SignInResult = SignInResult;
    }

    public TrainingSignInBean getTrainingSignIn() {
        return TrainingSignIn;
    }

    public void setTrainingSignIn(TrainingSignInBean TrainingSignIn) {
        this.TrainingSignIn = TrainingSignIn;
    }

    public Object getChildrenList() {
        return ChildrenList;
    }

    public void setChildrenList(Object ChildrenList) {
        this.ChildrenList = ChildrenList;
    }

    public Object getTypeAllQuestions() {
        return TypeAllQuestions;
    }

    public void setTypeAllQuestions(Object TypeAllQuestions) {
        this.TypeAllQuestions = TypeAllQuestions;
    }

    /**
     * Returns false until setSetLocation(true) is called or the field is filled by the JSON
     * mapping.
     */
    public boolean isSetLocation() {
        return IsSetLocation;
    }

    public void setSetLocation(boolean setLocation) {
        IsSetLocation = setLocation;
    }

    /**
     * Static, so it keeps no reference to the enclosing AdminCourseInfo and can be created on its
     * own; all eight fields are strings with plain accessors.
     */
    public static class TrainingSignInBean  {
        private String Id;
        private String SignInCode;
        /**
         * TrainingId and ScheduleId here are stored separately; nothing ties them to the enclosing
         * object's Id or TrainingId.
         */
        private String TrainingId;
        private String ScheduleId;
        private String SignType;
        /**
         * Begin, End and SignInDate are stored as raw text, with no parsing and no check that
         * Begin comes before End.
         */
        private String Begin;
        private String End;
        private String SignInDate;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getSignInCode() {
            return SignInCode;
        }

        public void setSignInCode(String SignInCode) {
            this.SignInCode = SignInCode;
        }

        public String getTrainingId() {
            return TrainingId;
        }

        public void setTrainingId(String TrainingId) {
            this.TrainingId = TrainingId;
        }

        public String getScheduleId() {
            return ScheduleId;
        }

        public void setScheduleId(String ScheduleId) {
            this.ScheduleId = ScheduleId;
        }

        public String getSignType() {
            return SignType;
        }

        public void setSignType(String SignType) {
            this.SignType = SignType;
        }

        public String getBegin() {
            return Begin;
        }

        public void setBegin(String Begin) {
            this.Begin = Begin;
        }

        public String getEnd() {
            return End;
        }

        public void setEnd(String End) {
            this.End = End;
        }

        public String getSignInDate() {
            return SignInDate;
        }

        public void setSignInDate(String SignInDate) {
            this.SignInDate = SignInDate;
        }
    }
}

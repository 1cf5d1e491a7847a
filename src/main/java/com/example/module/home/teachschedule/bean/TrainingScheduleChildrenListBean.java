/*
 * Describes one node of a training schedule tree, and the same type serves both as a day entry and
 * as a course entry inside a day's ChildrenList. TrainingScheduleListAdapter reads ScheduleName
 * and ChildrenList from top-level entries. From the children it renders, it reads CourseDateStr,
 * CourseType, CourseTypeStr, ScheduleName, Teacher and TeachPlace. Accessors store and return
 * fields unchanged, and toString walks the tree through ChildrenList. The nested ChildrenListBean
 * repeats the fields with ChildrenList typed as Object, so it does not form a typed tree.
 */
package com.example.module.home.teachschedule.bean;

import java.util.List;

public class TrainingScheduleChildrenListBean {
    /**
     * Id, TrainingId, ParentId, UserId and Sort are ints that read 0 when never set; nothing here
     * checks that a ParentId matches the Id of the entry holding it in ChildrenList.
     */
    private int Id;
    private int TrainingId;
    /**
     * For a top-level entry the adapter turns a leading "D" into a day title, for example "D2"
     * shown as "第2天". For a child it is the course title, prefixed with CourseTypeStr when
     * CourseType is non-empty. The adapter calls startsWith on it, so a null name on a top-level
     * entry throws NullPointerException during binding.
     */
    private String ScheduleName;
    private String ScheduleType;
    /**
     * A null or empty value makes the adapter show only the name and hide the teacher and place
     * line.
     */
    private String CourseType;
    private int ParentId;
    /**
     * Date and time fields stay as the strings set on them; this class does no parsing or
     * formatting.
     */
    private String ScheduleDate;
    private String StartTime;
    private String EndTime;
    private String CreateDate;
    private String UpdateDate;
    private int UserId;
    private String UserName;
    /**
     * Shown after "主讲：" in a child row's description when CourseType is set.
     */
    private String Teacher;
    /**
     * Appended after "地点" only when non-empty; otherwise the description shows the teacher alone.
     */
    private String TeachPlace;
    private String Content;
    private String Status;
    /**
     * Stored only; this class does not reorder ChildrenList by it.
     */
    private int Sort;
    /**
     * The Str fields hold display text kept apart from the raw ScheduleDate and CourseType values;
     * the adapter shows CourseDateStr as a child's time and CourseTypeStr as its name prefix.
     */
    private String ScheduleDateStr;
    private String CourseDateStr;
    private String CourseTypeStr;
    /**
     * Typed as Object, so whatever value is set is held without any shape being checked.
     */
    private Object TypeAllQuestions;
    /**
     * May be null or empty, and the adapter checks both before adding child rows. Children are of
     * this same type, so nesting can go to any depth.
     */
    private List<TrainingScheduleChildrenListBean> ChildrenList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTrainingId() {
        return TrainingId;
    }

    public void setTrainingId(int TrainingId) {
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

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int ParentId) {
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

    public Object getTypeAllQuestions() {
        return TypeAllQuestions;
    }

    public void setTypeAllQuestions(Object TypeAllQuestions) {
        this.TypeAllQuestions = TypeAllQuestions;
    }

    public List<TrainingScheduleChildrenListBean> getChildrenList() {
        return ChildrenList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through this
     * bean.
     */
    public void setChildrenList(List<TrainingScheduleChildrenListBean> childrenList) {
        ChildrenList = childrenList;
    }

    /**
     * Strings print inside single quotes, and null fields print as null. ChildrenList prints
     * through List.toString, which recurses into each child, so a list that contains its own owner
     * would recurse until the stack overflows.
     */
    @Override
    public String toString() {
        return "TrainingScheduleChildrenListBean{" +
                "Id=" + Id +
                ", TrainingId=" + TrainingId +
                ", ScheduleName='" + ScheduleName + '\'' +
                ", ScheduleType='" + ScheduleType + '\'' +
                ", CourseType='" + CourseType + '\'' +
                ", ParentId=" + ParentId +
                ", ScheduleDate='" + ScheduleDate + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", Teacher='" + Teacher + '\'' +
                ", TeachPlace='" + TeachPlace + '\'' +
                ", Content='" + Content + '\'' +
                ", Status='" + Status + '\'' +
                ", Sort=" + Sort +
                ", ScheduleDateStr='" + ScheduleDateStr + '\'' +
                ", CourseDateStr='" + CourseDateStr + '\'' +
                ", CourseTypeStr='" + CourseTypeStr + '\'' +
                ", TypeAllQuestions=" + TypeAllQuestions +
                ", ChildrenList=" + ChildrenList +
                '}';
    }

    /**
     * Static nested holder with the same fields as the outer class except that ChildrenList is an
     * untyped Object, so a value set there carries no element type; it has no toString of its own.
     */
    public static class ChildrenListBean {

        private int Id;
        private int TrainingId;
        private String ScheduleName;
        private String ScheduleType;
        private String CourseType;
        private int ParentId;
        private String ScheduleDate;
        private String StartTime;
        private String EndTime;
        private String CreateDate;
        private String UpdateDate;
        private int UserId;
        private String UserName;
        private String Teacher;
        private String TeachPlace;
        private String Content;
        private String Status;
        private int Sort;
        private String ScheduleDateStr;
        private String CourseDateStr;
        private String CourseTypeStr;
        /**
         * Typed as Object rather than a list, so callers must check and cast whatever it holds.
         */
        private Object ChildrenList;
        private Object TypeAllQuestions;

        /**
         * Accessors mirror the outer class: each returns or assigns its field unchanged.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getTrainingId() {
            return TrainingId;
        }

        public void setTrainingId(int TrainingId) {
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

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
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

        public Object getChildrenList() {
            return ChildrenList;
        }

        /**
         * Accepts any Object, with no check that it is a list.
         */
        public void setChildrenList(Object ChildrenList) {
            this.ChildrenList = ChildrenList;
        }

        public Object getTypeAllQuestions() {
            return TypeAllQuestions;
        }

        public void setTypeAllQuestions(Object TypeAllQuestions) {
            this.TypeAllQuestions = TypeAllQuestions;
        }
    }
}

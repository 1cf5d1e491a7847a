/*
 * Holds one training schedule record as plain mutable fields, with a getter and setter per field
 * and no other logic. Setters store whatever they receive without checks or conversion, so every
 * rule on the values lives in the code that fills or reads the object. Unset numeric fields read
 * as 0, the two flags as false, and the String and Object fields as null. Dates, times and several
 * amounts are kept as text, so ordering or arithmetic on them needs parsing by the caller.
 */
package com.example.module.home.teachschedule.bean;

public class TrainingScheduleModel {

    /**
     * Field names start with a capital letter, and the accessors keep that spelling after get, set
     * or is; for example, getId returns Id. Any code that matches data to these fields by name
     * must use these exact spellings.
     */
    private int Id;
    private int TrainingTypeId;
    /**
     * CreateDate and UpdateDate are Strings with no format fixed here. Comparing two of them as
     * text orders them correctly only if every value uses one zero-padded format.
     */
    private String CreateDate;
    private String UpdateDate;
    private int TrainingBaseTypeId;
    private String TrainingObjectives;
    /**
     * The four time fields are held as unparsed text, and nothing here checks that a start value
     * comes before its matching end.
     */
    private String SignStartTime;
    private String SignEnd;
    private String StartDate;
    private String EndDate;
    /**
     * PortalId is the only field typed Object, so a reader must check its runtime type, or null,
     * before casting it.
     */
    private Object PortalId;
    private String Name;
    private String Organizers;
    private String Address;
    private String Status;
    /**
     * TrainingCost and Score are text rather than numbers, so a value such as a blank string is
     * accepted as is. Callers doing arithmetic must parse it and handle parse failures.
     */
    private String TrainingCost;
    private String TeachingPlan;
    private String Image;
    private String Link;
    private int AreaRange;
    private String ClassDescription;
    private String TrainingDescription;
    private String Creator;
    private String TrainingObject;
    private String StudyDay;
    /**
     * UserLimit and CurrentUser are independent ints, and the setters do not keep CurrentUser at
     * or below UserLimit. Both default to 0 when never set, so an unset limit reads the same as a
     * limit of zero.
     */
    private int UserLimit;
    private int CurrentUser;
    private String SignWay;
    private String GraduateWay;
    /**
     * The two flags are primitive booleans, so a missing value cannot be told apart from false.
     */
    private boolean PublishFlag;
    private boolean AuditFlag;
    private String Score;
    private int ElectivePassCount;
    private String Position;
    private String TrainingMode;
    private String CourseSet;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTrainingTypeId() {
        return TrainingTypeId;
    }

    public void setTrainingTypeId(int TrainingTypeId) {
        this.TrainingTypeId = TrainingTypeId;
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

    public String getSignStartTime() {
        return SignStartTime;
    }

    public void setSignStartTime(String SignStartTime) {
        this.SignStartTime = SignStartTime;
    }

    public String getSignEnd() {
        return SignEnd;
    }

    public void setSignEnd(String SignEnd) {
        this.SignEnd = SignEnd;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOrganizers() {
        return Organizers;
    }

    public void setOrganizers(String Organizers) {
        this.Organizers = Organizers;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getTeachingPlan() {
        return TeachingPlan;
    }

    public void setTeachingPlan(String TeachingPlan) {
        this.TeachingPlan = TeachingPlan;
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

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getTrainingObject() {
        return TrainingObject;
    }

    public void setTrainingObject(String TrainingObject) {
        this.TrainingObject = TrainingObject;
    }

    public String getStudyDay() {
        return StudyDay;
    }

    public void setStudyDay(String StudyDay) {
        this.StudyDay = StudyDay;
    }

    public int getUserLimit() {
        return UserLimit;
    }

    public void setUserLimit(int UserLimit) {
        this.UserLimit = UserLimit;
    }

    public int getCurrentUser() {
        return CurrentUser;
    }

    public void setCurrentUser(int CurrentUser) {
        this.CurrentUser = CurrentUser;
    }

    public String getSignWay() {
        return SignWay;
    }

    public void setSignWay(String SignWay) {
        this.SignWay = SignWay;
    }

    public String getGraduateWay() {
        return GraduateWay;
    }

    public void setGraduateWay(String GraduateWay) {
        this.GraduateWay = GraduateWay;
    }

    /**
     * Boolean accessors use the is prefix, so these two fields are read through isPublishFlag and
     * isAuditFlag rather than through get methods.
     */
    public boolean isPublishFlag() {
        return PublishFlag;
    }

    public void setPublishFlag(boolean PublishFlag) {
        this.PublishFlag = PublishFlag;
    }

    public boolean isAuditFlag() {
        return AuditFlag;
    }

    public void setAuditFlag(boolean AuditFlag) {
        this.AuditFlag = AuditFlag;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public int getElectivePassCount() {
        return ElectivePassCount;
    }

    public void setElectivePassCount(int ElectivePassCount) {
        this.ElectivePassCount = ElectivePassCount;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public int getAreaRange() {
        return AreaRange;
    }

    public void setAreaRange(int AreaRange) {
        this.AreaRange = AreaRange;
    }

    /**
     * Returns the stored reference itself, of whatever runtime type was last set.
     */
    public Object getPortalId() {
        return PortalId;
    }

    public void setPortalId(Object PortalId) {
        this.PortalId = PortalId;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public int getTrainingBaseTypeId() {
        return TrainingBaseTypeId;
    }

    public void setTrainingBaseTypeId(int TrainingBaseTypeId) {
        this.TrainingBaseTypeId = TrainingBaseTypeId;
    }

    public String getTrainingObjectives() {
        return TrainingObjectives;
    }

    public void setTrainingObjectives(String TrainingObjectives) {
        this.TrainingObjectives = TrainingObjectives;
    }

    public String getTrainingCost() {
        return TrainingCost;
    }

    public void setTrainingCost(String TrainingCost) {
        this.TrainingCost = TrainingCost;
    }

    public String getTrainingMode() {
        return TrainingMode;
    }

    public void setTrainingMode(String TrainingMode) {
        this.TrainingMode = TrainingMode;
    }

    public String getCourseSet() {
        return CourseSet;
    }

    public void setCourseSet(String CourseSet) {
        this.CourseSet = CourseSet;
    }

}

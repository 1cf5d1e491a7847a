/*
 * Holds a user's profile and learning figures as a bean of private fields with accessor pairs.
 * Most values, credit totals included, are kept as text. A group id and a user count are int, one
 * credit is a double and a flag is boolean, so these start as 0, 0.0 and false rather than null.
 * Setters store values as given with no checks. toString prints the profile and credit fields on
 * one line but leaves out the three fields declared first.
 */
package com.example.module.me.bean;

/**
 * Unlike CourseInfoBean, it does not implement Serializable, so it cannot go where a Serializable
 * value is required.
 */
public class UserInfoBean {
    /**
     * The first four fields are each declared just before their own accessors; all the others are
     * declared together as one block further down.
     */
    private String  MonthRequiredCredit;

    public String getMonthRequiredCredit() {
        return MonthRequiredCredit;
    }

    /**
     * The parameter differs from the field in the case of its first letter, so the plain
     * assignment reaches the field without this.
     */
    public void setMonthRequiredCredit(String monthRequiredCredit) {
        MonthRequiredCredit = monthRequiredCredit;
    }

    private String  TodayCredit;

    public String getTodayCredit() {
        return TodayCredit;
    }

    public void setTodayCredit(String todayCredit) {
        TodayCredit = todayCredit;
    }

    private String  MonthCredit;
    public String getMonthCredit() {
        return MonthCredit;
    }

    public void setMonthCredit(String monthCredit) {
        MonthCredit = monthCredit;
    }

    /**
     * A primitive, so it reads false until set; an unset value cannot be told apart from an
     * explicit false.
     */
    private boolean PassFlag;

    /**
     * Follows the is-prefix pattern for boolean getters.
     */
    public boolean isPassFlag() {
        return PassFlag;
    }

    public void setPassFlag(boolean passFlag) {
        PassFlag = passFlag;
    }

    private String Username; //用户名
    private String UserAccount; //账号
    private String Roles; //角色
    private String Portal; //端口
    private String PortalName; //端口名称
    private String GroupName; //区域名称
    /**
     * An int, so it reads 0 both when unset and when set to 0.
     */
    private int GroupId; //区域ID
    private String Grade; //职称
    private String GradeName; //职称名称
    /**
     * Kept as text like its neighbours.
     */
    private String UserZW;
    private String Mobile; //手机
    private String Tel; //电话
    private String Email;
    private String DepartmentName;
    private String Birthday; //生日
    private String Sex; //性别
    private String Nation; //民族
    private String Degree; //学历
    private String DegreeName; //学历名称
    private String IdCard; //身份证号
    private String Party; //政治面貌
    /**
     * The credit totals in this block are strings, so any arithmetic or comparison needs parsing
     * first, and a blank or non-numeric value would fail to parse.
     */
    private String TotalCredit; //总学分
    private String Result; //考试结果
    private String Learncount; //总学习课程数
    private String ScoreRank; //排名
    private String NeedCredit; //尚需补齐学分
    private String NeedRequiredCredit; //尚需补齐必选学分
    private String RequiredCredit; //必选课总学分
    private String ElectiveCredit; //自选课总学分
    private String IsFirstLogin; //是否第一次登录
    private String PcCredit; //电脑学分
    private String MobileCredit; //移动学分
    private String ExamCredit;
    /**
     * A primitive count that starts at 0.
     */
    private int    TotalUserCount;
    /**
     * The only credit held as a double; toString prints it in Java's double format, such as 12.5,
     * or 0.0 when it was never set.
     */
    private double TrainningCredit;

    public String getExamCredit() {
        return ExamCredit;
    }

    public void setExamCredit(String examCredit) {
        ExamCredit = examCredit;
    }

    public String getUsername() {
        return Username;
    }

    /**
     * Here the parameter has the field's exact name, so this. is required; without it the
     * assignment would set the parameter to itself and the field would stay null.
     */
    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String UserAccount) {
        this.UserAccount = UserAccount;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String Roles) {
        this.Roles = Roles;
    }

    public String getPortal() {
        return Portal;
    }

    public void setPortal(String Portal) {
        this.Portal = Portal;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String PortalName) {
        this.PortalName = PortalName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    /**
     * Returns 0 when no id was set.
     */
    public int getGroupId() {
        return GroupId;
    }

    /**
     * Takes an int, so callers holding the id as text must convert it before setting it.
     */
    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getUserZW() {
        return UserZW;
    }

    public void setUserZW(String UserZW) {
        this.UserZW = UserZW;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String Nation) {
        this.Nation = Nation;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String DegreeName) {
        this.DegreeName = DegreeName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getParty() {
        return Party;
    }

    public void setParty(String Party) {
        this.Party = Party;
    }

    /**
     * Returns the text exactly as stored, for example "12.5", with no formatting applied.
     */
    public String getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(String TotalCredit) {
        this.TotalCredit = TotalCredit;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getLearncount() {
        return Learncount;
    }

    public void setLearncount(String Learncount) {
        this.Learncount = Learncount;
    }

    public String getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(String ScoreRank) {
        this.ScoreRank = ScoreRank;
    }

    public String getNeedCredit() {
        return NeedCredit;
    }

    public void setNeedCredit(String NeedCredit) {
        this.NeedCredit = NeedCredit;
    }

    public String getNeedRequiredCredit() {
        return NeedRequiredCredit;
    }

    public void setNeedRequiredCredit(String NeedRequiredCredit) {
        this.NeedRequiredCredit = NeedRequiredCredit;
    }

    public String getRequiredCredit() {
        return RequiredCredit;
    }

    public void setRequiredCredit(String RequiredCredit) {
        this.RequiredCredit = RequiredCredit;
    }

    public String getElectiveCredit() {
        return ElectiveCredit;
    }

    public void setElectiveCredit(String ElectiveCredit) {
        this.ElectiveCredit = ElectiveCredit;
    }

    /**
     * Returned as text, not a boolean, so callers compare the string itself.
     */
    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(String IsFirstLogin) {
        this.IsFirstLogin = IsFirstLogin;
    }

    public String getPcCredit() {
        return PcCredit;
    }

    public void setPcCredit(String PcCredit) {
        this.PcCredit = PcCredit;
    }

    public String getMobileCredit() {
        return MobileCredit;
    }

    public void setMobileCredit(String MobileCredit) {
        this.MobileCredit = MobileCredit;
    }

    /**
     * Returns 0 if the count was never set.
     */
    public int getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(int TotalUserCount) {
        this.TotalUserCount = TotalUserCount;
    }

    public double getTrainningCredit() {
        return TrainningCredit;
    }

    /**
     * Stores any double unchanged, with no range check.
     */
    public void setTrainningCredit(double TrainningCredit) {
        this.TrainningCredit = TrainningCredit;
    }

    @Override
    public String toString() {
        // Each string value appears in quotes, so a null field prints as 'null', while numbers and
        // the flag print bare. MonthRequiredCredit, TodayCredit and MonthCredit are not included,
        // and ExamCredit follows DegreeName rather than keeping its declaration order.
        return "UserInfoBean{" +
                "Username='" + Username + '\'' +
                ", UserAccount='" + UserAccount + '\'' +
                ", Roles='" + Roles + '\'' +
                ", Portal='" + Portal + '\'' +
                ", PortalName='" + PortalName + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", GroupId=" + GroupId +
                ", Grade='" + Grade + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", UserZW='" + UserZW + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Tel='" + Tel + '\'' +
                ", Email='" + Email + '\'' +
                ", DepartmentName='" + DepartmentName + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Sex='" + Sex + '\'' +
                ", Nation='" + Nation + '\'' +
                ", Degree='" + Degree + '\'' +
                ", DegreeName='" + DegreeName + '\'' +
                ", ExamCredit='" + ExamCredit + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", Party='" + Party + '\'' +
                ", TotalCredit='" + TotalCredit + '\'' +
                ", Result='" + Result + '\'' +
                ", Learncount='" + Learncount + '\'' +
                ", ScoreRank='" + ScoreRank + '\'' +
                ", NeedCredit='" + NeedCredit + '\'' +
                ", NeedRequiredCredit='" + NeedRequiredCredit + '\'' +
                ", RequiredCredit='" + RequiredCredit + '\'' +
                ", ElectiveCredit='" + ElectiveCredit + '\'' +
                ", IsFirstLogin='" + IsFirstLogin + '\'' +
                ", PcCredit='" + PcCredit + '\'' +
                ", MobileCredit='" + MobileCredit + '\'' +
                ", TotalUserCount=" + TotalUserCount +
                ", TrainningCredit=" + TrainningCredit +
                ", PassFlag=" + PassFlag +
                '}';
    }
}

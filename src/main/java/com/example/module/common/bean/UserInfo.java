/*
 * Carries a user profile as plain mutable fields, with a getter and setter for each and no
 * persistence, validation or shared instance. It overlaps User in many field names but differs in
 * types: TotalUserCount is a String here and IsAdmin is a nullable Boolean. It also adds credit,
 * rank, date and address fields that User lacks, so copying between the two classes needs explicit
 * conversion.
 */
package com.example.module.common.bean;

/**
 * Implements neither Serializable nor Cloneable, unlike User, so Java object serialization rejects
 * it with NotSerializableException.
 */
public class UserInfo {
    private String  Username;
    private String  UserAccount;
    /**
     * Roles is a single String, not a collection, so several roles would have to be encoded in
     * that text by whoever fills it.
     */
    private String  Roles;
    private String  Portal;
    private String  PortalName;
    private String  GroupName;
    private String  GroupId;
    private String  GradeName;
    private String  UserZW;
    private String  Mobile;
    private String  Tel;
    private String  Birthday;
    private String  Sex;
    private String  DegreeName;
    /**
     * TotalCredit, Result and ScoreRank have no counterpart in User. They are text, so the caller
     * must parse them before summing or ranking.
     */
    private String TotalCredit;
    private String Result;
    private String  ScoreRank;
    private String  NeedCredit;
    private String  NeedRequiredCredit;
    private String  RequiredCredit;
    private String  ElectiveCredit;
    private String  IsFirstLogin;
    private String  PcCredit;
    private String  MobileCredit;
    /**
     * A String here but an int in User. Moving it across needs Integer.parseInt, which turns "12"
     * into 12 but throws NumberFormatException on null or on text such as "abc".
     */
    private String  TotalUserCount;
    private String sign;
    private String Email;
    /**
     * A boxed Boolean, so it is null until set, unlike User's primitive IsAdmin.
     */
    private Boolean IsAdmin;
    private String IdCard;
    private String UserPhoto;
    /**
     * JoinPartyDate, CorrectionDate, HomeAddress and From exist only in this class, all as plain
     * text with no date parsing.
     */
    private String JoinPartyDate;
    private String CorrectionDate;
    private String HomeAddress;
    private String From;

    /**
     * Primitive, so it reads false until set, whereas IsAdmin above starts null.
     */
    private boolean IsFaceRegister;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getRoles() {
        return Roles;
    }

    public void setRoles(String roles) {
        Roles = roles;
    }

    public String getPortal() {
        return Portal;
    }

    public void setPortal(String portal) {
        Portal = portal;
    }

    public String getPortalName() {
        return PortalName;
    }

    public void setPortalName(String portalName) {
        PortalName = portalName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getUserZW() {
        return UserZW;
    }

    public void setUserZW(String userZW) {
        UserZW = userZW;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public String getTotalCredit() {
        return TotalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        TotalCredit = totalCredit;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getScoreRank() {
        return ScoreRank;
    }

    public void setScoreRank(String scoreRank) {
        ScoreRank = scoreRank;
    }

    public String getNeedCredit() {
        return NeedCredit;
    }

    public void setNeedCredit(String needCredit) {
        NeedCredit = needCredit;
    }

    public String getNeedRequiredCredit() {
        return NeedRequiredCredit;
    }

    public void setNeedRequiredCredit(String needRequiredCredit) {
        NeedRequiredCredit = needRequiredCredit;
    }

    public String getRequiredCredit() {
        return RequiredCredit;
    }

    public void setRequiredCredit(String requiredCredit) {
        RequiredCredit = requiredCredit;
    }

    public String getElectiveCredit() {
        return ElectiveCredit;
    }

    public void setElectiveCredit(String electiveCredit) {
        ElectiveCredit = electiveCredit;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        IsFirstLogin = isFirstLogin;
    }

    public String getPcCredit() {
        return PcCredit;
    }

    public void setPcCredit(String pcCredit) {
        PcCredit = pcCredit;
    }

    public String getMobileCredit() {
        return MobileCredit;
    }

    public void setMobileCredit(String mobileCredit) {
        MobileCredit = mobileCredit;
    }

    public String getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(String totalUserCount) {
        TotalUserCount = totalUserCount;
    }

    /**
     * Named isFaceRegister, matching User's accessor of the same name for this field.
     */
    public boolean isFaceRegister() {
        return IsFaceRegister;
    }

    public void setFaceRegister(boolean faceRegister) {
        IsFaceRegister = faceRegister;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getUserPhoto() {
        return this.UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.UserPhoto = userPhoto;
    }

    public String getJoinPartyDate() {
        return JoinPartyDate;
    }

    public void setJoinPartyDate(String joinPartyDate) {
        JoinPartyDate = joinPartyDate;
    }

    public String getCorrectionDate() {
        return CorrectionDate;
    }

    public void setCorrectionDate(String correctionDate) {
        CorrectionDate = correctionDate;
    }

    public String getHomeAddress() {
        return HomeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        HomeAddress = homeAddress;
    }

    public String getFrom() {
        return this.From;
    }

    public void setFrom(String from) {
        this.From = from;
    }

    /**
     * Returns the boxed value, so it is null when unset. Unboxing it, for example into
     * User.setIsAdmin(boolean), throws NullPointerException. The getter is named getAdmin while
     * the setter is setIsAdmin.
     */
    public Boolean getAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(Boolean admin) {
        IsAdmin = admin;
    }
}

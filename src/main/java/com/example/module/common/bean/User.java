/*
 * Keeps one process-wide user profile that survives restarts by serializing it to a fixed cache
 * file. getInstance lazily restores the profile through BaseUtils.restoreObject, falls back to a
 * fresh User that is saved at once, and caches the result in the static instance field. Setters
 * change memory only, so callers must invoke save() afterward to write the profile back to the
 * same path. reset() also clears the profile without saving. setInstance and readResolve replace
 * the cached instance, so later getInstance calls return whatever they stored.
 */
package com.example.module.common.bean;

import com.example.module.common.utils.BaseUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Implements Cloneable so that Object.clone, reached through readResolve and Clone, returns a
 * shallow field copy instead of throwing CloneNotSupportedException. Serializable lets the whole
 * profile go through Java object serialization.
 */
public class User implements Serializable, Cloneable {

    /**
     * Pinned at 1 so that serialization compatibility does not depend on the computed class hash.
     * If this value changes, profiles saved under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Replaces the cached profile without touching the cache file. Passing null makes the next
     * getInstance reload from disk.
     */
    public static void setInstance(User instance) {
        User.instance = instance;
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Reads the same IsFaceRegister field as isIsFaceRegister, and both setter pairs write it as
     * well.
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

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Pairs with setIsAdmin rather than setAdmin. The field is primitive, so it reads false until
     * set.
     */
    public boolean isAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean admin) {
        IsAdmin = admin;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }
    /**
     * Clears the session fields in memory only. The cache file still holds the old profile until
     * save() is called, and getInstance keeps returning this same object.
     */
    public void reset() {
        Username = null;

        isLogin = false;
        IsFaceRegister = false;
        sign = null;
        TotalUserCount = 0;
        Roles = null;
        UserAccount = null;
        Portal = null;
        PortalName = null;
        GroupName = null;
        GroupId = null;
        Grade = null;
        GradeName = null;
        UserZW = null;
        Mobile = null;
        Tel = null;
        Email = null;
        DepartmentName = null;
        Birthday = null;
        Sex = null;
        Nation = null;
        Degree = null;
        DegreeName = null;
        IdCard = null;
        Party = null;
        Learncount = null;
        NeedCredit = null;
        NeedRequiredCredit = null;
        RequiredCredit = null;
        ElectiveCredit = null;
        ExamCredit = null;
        IsFirstLogin = null;
        PcCredit = null;
        MobileCredit = null;
        TotalUserCount = 0;
        TrainningCredit = null;
        UserPhoto = null;
        PassFlag = false;
        IsFaceRegister = false;
        IsAdmin = false;
    }


    public static final String TAG = "User";
    /**
     * Filled lazily by getInstance and overwritten by setInstance and readResolve. Static fields
     * are not serialized, so saving a User never stores this reference.
     */
    private static User instance;

    /**
     * Example: on the first call with nothing restorable, restoreObject gives null, so a new User
     * with isLogin false is saved and cached. Later calls skip the disk and return the cached
     * object. The cast throws ClassCastException if the file holds a different type.
     */
    public static User getInstance() {
        if (instance == null) {
            Object object = BaseUtils.restoreObject("/data/data/com.jyzx.nnwan/cache/User");


            if (object == null) {
                // A new profile has every String null, every boolean false and TotalUserCount 0.
                object = new User();
                //保存对象
                BaseUtils.saveObject("/data/data/com.jyzx.nnwan/cache/User", object);
            }
            instance = (User) object;
        }
        return instance;
    }

    /**
     * Writes this object, which need not be the cached instance, to the path that getInstance
     * reads. Saving a copy therefore overwrites what the next restart loads.
     */
    public void save() {
        BaseUtils.saveObject("/data/data/com.jyzx.nnwan/cache/User", this);
    }


    /**
     * Stores a shallow copy of this object as the shared instance and returns that copy, so later
     * getInstance calls see the copy rather than this object. The declared
     * CloneNotSupportedException cannot arise here because User implements Cloneable.
     */
    public User readResolve() throws ObjectStreamException, CloneNotSupportedException {

        instance = (User) this.clone();
        return instance;
    }

    /**
     * Private hook that object serialization calls when reading a User. It performs only the
     * default field read, so it restores exactly the non-static, non-transient fields the default
     * mechanism wrote.
     */
    private void readObject(ObjectInputStream ois)
            throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
    }

    /**
     * Public wrapper around the protected Object.clone, separate from clone() because of the
     * capital C. The copy shares each String reference with this object.
     */
    public Object Clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Starts false and is cleared by reset(). The other booleans rely on Java's default of false.
     */
    private boolean isLogin = false;
    private boolean IsFaceRegister;
    private boolean IsAdmin;
    private String sign;
    private String Username;
    private String UserAccount;
    private String  Roles;
    private String  Portal;
    private String  PortalName;
    private String  GroupName;
    private String  GroupId;
    private String  Grade;
    private String  GradeName;
    private String  UserZW;
    private String  Mobile;
    private String  Tel;
    private String  Email;
    private String  DepartmentName;
    private String  Birthday;
    private String  Sex;
    private String  Nation;
    private String  Degree;
    private String  DegreeName;
    private String  IdCard;
    private String  Party;
    private String  Learncount;
    private String  NeedCredit;
    private String  NeedRequiredCredit;
    private String  RequiredCredit;
    private String  ElectiveCredit;
    private String  ExamCredit;
    private String  IsFirstLogin;
    private String  PcCredit;
    private String  MobileCredit;
    /**
     * A primitive int, so reset() sets it to 0 rather than null. UserInfo keeps the same value as
     * a String.
     */
    private int     TotalUserCount;
    private String  TrainningCredit;
    private String  UserPhoto;
    private boolean PassFlag;
    private String passWord;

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

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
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

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getParty() {
        return Party;
    }

    public void setParty(String party) {
        Party = party;
    }

    public String getLearncount() {
        return Learncount;
    }

    public void setLearncount(String learncount) {
        Learncount = learncount;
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

    public String getExamCredit() {
        return ExamCredit;
    }

    public void setExamCredit(String examCredit) {
        ExamCredit = examCredit;
    }

    /**
     * Held as a String rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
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

    public int getTotalUserCount() {
        return TotalUserCount;
    }

    public void setTotalUserCount(int totalUserCount) {
        TotalUserCount = totalUserCount;
    }

    public String getTrainningCredit() {
        return TrainningCredit;
    }

    public void setTrainningCredit(String trainningCredit) {
        TrainningCredit = trainningCredit;
    }

    public boolean isPassFlag() {
        return PassFlag;
    }

    public void setPassFlag(boolean passFlag) {
        PassFlag = passFlag;
    }

    public boolean isIsFaceRegister() {
        return IsFaceRegister;
    }

    /**
     * Same effect as setFaceRegister.
     */
    public void setIsFaceRegister(boolean isFaceRegister) {
        IsFaceRegister = isFaceRegister;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}

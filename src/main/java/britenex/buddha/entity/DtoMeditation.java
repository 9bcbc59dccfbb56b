/*
 * Describes one group meditation session on top of the user data inherited from DtoUserSimple. It
 * adds session counts, limits, timing and status as private fields behind plain getters and
 * setters. No setter checks its input or touches another field, so related values such as CurNums
 * and TargetNums, or Status and StatusDesc, stay consistent only if the caller sets them together.
 * Live progress lives in a nested DtoMeditationRefrshData object in RefreshData, which is null
 * until set. toString reports only the fields declared here.
 */
package britenex.buddha.entity;

/**
 * 打坐
 */

public class DtoMeditation extends DtoUserSimple {

    /**
     * BgUrl and BuddhaMantra are plain strings stored exactly as set, with no format checked.
     */
    private String BgUrl;
    private String BuddhaMantra;
    private String CreateTime;
    /**
     * Kept as a raw string beside StartTime; nothing here parses or compares the two.
     */
    private String SysCurrentTime;
    private int FollowUsers;
    /**
     * CurNums, TargetNums, TotalTargetNums and RealFinishNums are separate ints. No code here
     * derives one from another, and none is range-checked, so negative values are accepted.
     */
    private int CurNums;
    private int Guests;
    /**
     * Declared in this class, so the getId and setId here read and write this field whatever the
     * superclass holds.
     */
    private int Id;
    /**
     * IsFollow and IsTakePartIn are ints, not booleans, so any value can be stored; an unset value
     * reads 0.
     */
    private int IsFollow;
    private int IsTakePartIn;
    private int MaxOnlineUsers;
    /**
     * PersonsLimit, UserLimitNums and MaxOnlineUsers are independent limits, and setting one
     * leaves the others unchanged.
     */
    private int PersonsLimit;
    /**
     * RealCreateUsers and RequireCreateUsers are stored separately and never compared in this
     * class.
     */
    private int RealCreateUsers;
    private int RealFinishNums;
    private DtoMeditationRefrshData RefreshData; // 建坛人数的实时数据 只有开始了该东西才有
    private int RequireCreateUsers;
    private String StartTime;
    /**
     * Status and StatusDesc are not linked. setStatus leaves the description as it was, so both
     * must be updated together.
     */
    private int Status;
    private String StatusDesc;
    private int TargetNums;
    private String Title;
    private int TotalTargetNums;
    private int TypeId;
    private int UserClassId;
    private int UserLimitNums;
    private int UserLimitType; // 用户限制类型，0不限制，1实名，2禅者，3年龄
    public String getSysCurrentTime() {
        return SysCurrentTime;
    }

    public void setSysCurrentTime(String sysCurrentTime) {
        SysCurrentTime = sysCurrentTime;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public String getBuddhaMantra() {
        return BuddhaMantra;
    }

    public void setBuddhaMantra(String buddhaMantra) {
        BuddhaMantra = buddhaMantra;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getFollowUsers() {
        return FollowUsers;
    }

    public void setFollowUsers(int followUsers) {
        FollowUsers = followUsers;
    }

    public int getCurNums() {
        return CurNums;
    }

    public void setCurNums(int curNums) {
        CurNums = curNums;
    }

    public int getGuests() {
        return Guests;
    }

    public void setGuests(int guests) {
        Guests = guests;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public int getIsTakePartIn() {
        return IsTakePartIn;
    }

    public void setIsTakePartIn(int isTakePartIn) {
        IsTakePartIn = isTakePartIn;
    }

    public int getMaxOnlineUsers() {
        return MaxOnlineUsers;
    }

    public void setMaxOnlineUsers(int maxOnlineUsers) {
        MaxOnlineUsers = maxOnlineUsers;
    }

    public int getPersonsLimit() {
        return PersonsLimit;
    }

    public void setPersonsLimit(int personsLimit) {
        PersonsLimit = personsLimit;
    }

    public int getRealCreateUsers() {
        return RealCreateUsers;
    }

    public void setRealCreateUsers(int realCreateUsers) {
        RealCreateUsers = realCreateUsers;
    }

    public int getRealFinishNums() {
        return RealFinishNums;
    }

    public void setRealFinishNums(int realFinishNums) {
        RealFinishNums = realFinishNums;
    }

    public DtoMeditationRefrshData getRefreshData() {
        return RefreshData;
    }

    /**
     * Stores the given object reference as is. Passing null clears the live data, and toString
     * then prints null for it.
     */
    public void setRefreshData(DtoMeditationRefrshData refreshData) {
        RefreshData = refreshData;
    }

    public int getRequireCreateUsers() {
        return RequireCreateUsers;
    }

    public void setRequireCreateUsers(int requireCreateUsers) {
        RequireCreateUsers = requireCreateUsers;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public int getTargetNums() {
        return TargetNums;
    }

    public void setTargetNums(int targetNums) {
        TargetNums = targetNums;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalTargetNums() {
        return TotalTargetNums;
    }

    public void setTotalTargetNums(int totalTargetNums) {
        TotalTargetNums = totalTargetNums;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getUserClassId() {
        return UserClassId;
    }

    public void setUserClassId(int userClassId) {
        UserClassId = userClassId;
    }

    public int getUserLimitNums() {
        return UserLimitNums;
    }

    public void setUserLimitNums(int userLimitNums) {
        UserLimitNums = userLimitNums;
    }

    /**
     * Returns the raw int. Values outside the codes in the field comment are stored and returned
     * without complaint.
     */
    public int getUserLimitType() {
        return UserLimitType;
    }

    public void setUserLimitType(int userLimitType) {
        UserLimitType = userLimitType;
    }

    /**
     * Does not call super.toString, so the inherited DtoUserSimple state is left out of the
     * output. The nested RefreshData prints through its own toString.
     */
    @Override
    public String toString() {
        return "DtoMeditation{" +
                "BgUrl='" + BgUrl + '\'' +
                ", BuddhaMantra='" + BuddhaMantra + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", SysCurrentTime='" + SysCurrentTime + '\'' +
                ", FollowUsers=" + FollowUsers +
                ", CurNums=" + CurNums +
                ", Guests=" + Guests +
                ", Id=" + Id +
                ", IsFollow=" + IsFollow +
                ", IsTakePartIn=" + IsTakePartIn +
                ", MaxOnlineUsers=" + MaxOnlineUsers +
                ", PersonsLimit=" + PersonsLimit +
                ", RealCreateUsers=" + RealCreateUsers +
                ", RealFinishNums=" + RealFinishNums +
                ", RefreshData=" + RefreshData +
                ", RequireCreateUsers=" + RequireCreateUsers +
                ", StartTime='" + StartTime + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", TargetNums=" + TargetNums +
                ", Title='" + Title + '\'' +
                ", TotalTargetNums=" + TotalTargetNums +
                ", TypeId=" + TypeId +
                ", UserClassId=" + UserClassId +
                ", UserLimitNums=" + UserLimitNums +
                ", UserLimitType=" + UserLimitType +
                '}';
    }
}

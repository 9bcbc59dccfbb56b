/*
 * Holds the profile of one user: identity, type, merit and merit order, counts of stars, fans,
 * gifts, blessings and dynamics, follow and relation state, and daily status values. The static
 * isLogin reports login state from MainApplication.userInfo rather than from any instance. Login
 * therefore depends only on whether that shared field is set.
 */
package britenex.buddha.entity;

import britenex.buddha.MainApplication;

public class UserInfo {

    private String Code;
    private String Name;
    private int UserType;
    private String FaceImageCode;
    private int Merit;
    private int OpenTypeId;

    public int getDynamicCount() {
        return DynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }

    private int DynamicCount;

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    /**
     * setRelation and setIsRelation both write IsRelation, so either name works, and isRelation
     * reads the result.
     */
    public void setRelation(boolean relation) {
        IsRelation = relation;
    }

    public int getGiftsCount() {
        return GiftsCount;
    }

    public void setGiftsCount(int giftsCount) {
        GiftsCount = giftsCount;
    }

    public int getBlessCount() {
        return BlessCount;
    }

    public void setBlessCount(int blessCount) {
        BlessCount = blessCount;
    }

    /**
     * FollowStatus is an int while IsRelation is a boolean; the class keeps the two independent
     * and never derives one from the other.
     */
    private int FollowStatus;
    private int UserTypeValue;
    private int BlessCount;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getOpenTypeId() {
        return OpenTypeId;
    }

    public void setOpenTypeId(int openTypeId) {
        OpenTypeId = openTypeId;
    }

    private String Mobile;

    public boolean isRelation() {
        return IsRelation;
    }

    public void setIsRelation(boolean isRelation) {
        IsRelation = isRelation;
    }

    private String SignFaith;

    public int getMerit() {
        return Merit;
    }

    public void setMerit(int merit) {
        Merit = merit;
    }

    public int getStarsCount() {
        return StarsCount;
    }

    public void setStarsCount(int starsCount) {
        StarsCount = starsCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    /**
     * Sex is a boolean here, unlike the int Sex in UserBean and UserDynamicListModel, so it can
     * hold only two values.
     */
    private boolean Sex;
    /**
     * CityId is an int here but a String in UserDynamicListModel.
     */
    private int CityId;
    private String Birthday;
    private int StarsCount;
    private int FansCount;
    private boolean IsRelation;
    private int GiftsCount;

    public int getOfferLightStatus() {
        return OfferLightStatus;
    }

    public void setOfferLightStatus(int offerLightStatus) {
        OfferLightStatus = offerLightStatus;
    }

    /**
     * OfferLightStatus and TodayLessonFinishStatus are plain ints with no range checks.
     */
    private int OfferLightStatus;

    public int getTodayLessonFinishStatus() {
        return TodayLessonFinishStatus;
    }

    public void setTodayLessonFinishStatus(int todayLessonFinishStatus) {
        TodayLessonFinishStatus = todayLessonFinishStatus;
    }

    private int TodayLessonFinishStatus;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public boolean isSex() {
        return Sex;
    }

    public void setSex(boolean Sex) {
        this.Sex = Sex;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    /**
     * This static check ignores the instance it might be called through. It returns true exactly
     * when MainApplication.userInfo is non-null: false before that field is first assigned, then
     * true until it is set back to null.
     */
    public static boolean isLogin(){
        return MainApplication.userInfo!= null;
    }

    /**
     * Mobile, OpenTypeId, DynamicCount, OfferLightStatus, TodayLessonFinishStatus and MeritOrder
     * are left out of this text, so log output will not show them.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "Code='" + Code + '\'' +
                ", Name='" + Name + '\'' +
                ", UserType=" + UserType +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Merit=" + Merit +
                ", SignFaith='" + SignFaith + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", Birthday='" + Birthday + '\'' +
                ", StarsCount=" + StarsCount +
                ", FansCount=" + FansCount +
                ", IsRelation=" + IsRelation +
                ", GiftsCount=" + GiftsCount +
                ", FollowStatus=" + FollowStatus +
                ", UserTypeValue=" + UserTypeValue +
                ", BlessCount=" + BlessCount +
                '}';
    }

    public int getMeritOrder() {
        return MeritOrder;
    }

    public void setMeritOrder(int meritOrder) {
        MeritOrder = meritOrder;
    }

    /**
     * MeritOrder is a separate value from Merit, and nothing in this class links the two.
     */
    private  int MeritOrder;
}

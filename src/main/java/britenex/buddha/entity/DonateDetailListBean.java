/*
 * Holds a flat record of numbers, text and one nested MeritOwnerBean, each kept in a private field
 * and exposed through a plain getter and setter pair with no checks, conversions or derived
 * values. Nothing links the fields to each other, so callers may set them in any order. An unset
 * int reads as 0, and an unset String or MeritOwnerBean reads as null. Implementing Serializable
 * lets whole instances be written to and read back from object streams.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class DonateDetailListBean implements Serializable{

    private int ConsumeMoney;
    private int ConsumeTypeId;
    private String ConsumeItemInfo;
    private String CreateTime;
    private int Id;
    /**
     * IsAnonymous and the other Is-prefixed fields are plain ints, not booleans. No setter limits
     * them to 0 and 1, so any int a caller passes is kept as given.
     */
    private int IsAnonymous;
    private String Memo;
    private int RId;
    private int TempleId;
    private int UserId;
    private String WishContent;
    private int IsShowWish;
    private int ConsumeNums;
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private int CityId;
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private int UserTypeValue;
    /**
     * Default serialization writes this reference too, so serializing an instance succeeds only
     * when it is null or holds an object whose class implements Serializable.
     */
    private MeritOwnerBean UserMeritOwnerInfo;

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public String getConsumeItemInfo() {
        return ConsumeItemInfo;
    }

    public void setConsumeItemInfo(String consumeItemInfo) {
        ConsumeItemInfo = consumeItemInfo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        IsAnonymous = isAnonymous;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getRId() {
        return RId;
    }

    /**
     * The parameter has the same name as the field, so this. is required here. Written as RId =
     * RId, it would assign the parameter to itself and leave the field unchanged. The other
     * setters avoid the clash by using lowercase parameter names.
     */
    public void setRId(int RId) {
        this.RId = RId;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getWishContent() {
        return WishContent;
    }

    public void setWishContent(String wishContent) {
        WishContent = wishContent;
    }

    public int getIsShowWish() {
        return IsShowWish;
    }

    public void setIsShowWish(int isShowWish) {
        IsShowWish = isShowWish;
    }

    public int getConsumeNums() {
        return ConsumeNums;
    }

    public void setConsumeNums(int consumeNums) {
        ConsumeNums = consumeNums;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }

    public int getIsMasterAuth() {
        return IsMasterAuth;
    }

    public void setIsMasterAuth(int isMasterAuth) {
        IsMasterAuth = isMasterAuth;
    }

    public int getIsTempleAuth() {
        return IsTempleAuth;
    }

    public void setIsTempleAuth(int isTempleAuth) {
        IsTempleAuth = isTempleAuth;
    }

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public MeritOwnerBean getUserMeritOwnerInfo() {
        return UserMeritOwnerInfo;
    }

    public void setUserMeritOwnerInfo(MeritOwnerBean userMeritOwnerInfo) {
        UserMeritOwnerInfo = userMeritOwnerInfo;
    }
}

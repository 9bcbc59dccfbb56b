/*
 * Holds one detail record: author identity and authentication flags, then content fields for
 * background URL, text, creation time, tags, ordering and participant total. As a Serializable
 * bean it only stores values; each getter returns its field and each setter replaces it, with no
 * derived values or checks. Its nineteen fields match ThemeModel in name and type, so one can be
 * filled from the other by pairing same-named getters and setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 修法详情model
 *
 */
public class ThemeDetailModel implements Serializable {

    /**
     * CityId is a String here, while TempleCityId in the authentication model is an int, so
     * comparing the two needs a conversion.
     */
    private String CityId;
    private String Code;
    private String FaceImageCode;
    private String IdCard;
    /**
     * These authentication flags are ints with no range check; each setter keeps any int it
     * receives.
     */
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private String Name;
    private String RealName;
    /**
     * Sex is an int code here, not the boolean used in the reply bean.
     */
    private int Sex;
    private String SignFaith;
    /**
     * The content part of the record begins here; CreateTime is kept as text exactly as set and is
     * never parsed into a date.
     */
    private String BgUrl;
    private String Contents;
    private String CreateTime;
    private int Id;
    /**
     * IsMy, Orders and TotalParticipants are plain ints that default to 0 when their setter is
     * never called, so 0 cannot be told apart from unset.
     */
    private int IsMy;
    private int Orders;
    private String Tags;
    private int TotalParticipants;

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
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

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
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

    public int getIsMy() {
        return IsMy;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public int getTotalParticipants() {
        return TotalParticipants;
    }

    public void setTotalParticipants(int totalParticipants) {
        TotalParticipants = totalParticipants;
    }
}

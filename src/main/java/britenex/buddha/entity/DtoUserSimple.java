/*
 * Carries a short user profile: city, code, face image code, ID card, name fields, sex, faith sign
 * and three integer flags. Each field has a plain getter and setter, and no value is checked.
 */
package britenex.buddha.entity;

/**
 * 简单的用户信息
 */
public class DtoUserSimple {
    //"IsMaster": 0	int	可空	是否成师
    // "IsTempleAuth": 1	int	可空	是否官方认证用户 0否 1是"
    private int CityId;
    private String Code;
    private String FaceImageCode;
    /**
     * IdCard is held as a string, so leading zeros or letters are kept exactly as given.
     */
    private String IdCard;
    /**
     * IsMaster, IsMasterAuth and IsTempleAuth are ints, not booleans. Following the note above,
     * IsTempleAuth 1 means yes and 0 means no, and an unset flag reads 0, which means no.
     */
    private int IsMaster;
    private int IsMasterAuth;
    private int IsTempleAuth;
    private String Name;
    private String RealName;
    /**
     * Sex is an int code with no mapping here; it is 0 until set.
     */
    private int Sex;
    private String SignFaith;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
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

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order with strings in single quotes, so a null
        // name shows as Name='null'.
        return "DtoUserSimple{" +
                "CityId=" + CityId +
                ", Code='" + Code + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", IsMaster=" + IsMaster +
                ", IsMasterAuth=" + IsMasterAuth +
                ", IsTempleAuth=" + IsTempleAuth +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }
}

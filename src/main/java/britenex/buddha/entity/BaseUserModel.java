/*
 * Shared base for user records: the common profile fields are protected so subclasses can read
 * them directly, each has a getter and setter, and toString prints all of them. Because the class
 * is abstract, only a concrete subclass can be created, and such a subclass inherits Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public abstract class BaseUserModel implements Serializable {
    protected String Name;//用户名
    protected String Code;//用户编码
    protected String FaceImageCode;//头像编码
    protected String IdCard;//身份证号
    protected String RealName;//真实姓名
    protected String SignFaith;//用户签名
    protected int CityId;//所在地编码
    protected int Sex;//性别
    /**
     * UserTypeValue is a plain int with no range check; the setter stores whatever value it
     * receives.
     */
    protected int UserTypeValue;

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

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

    public String getName() {
        return Name;
    }

    /**
     * Writes Name, the field getName returns; the parameter is called userName but holds the same
     * value.
     */
    public void setName(String userName) {
        Name = userName;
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

    /**
     * Prints all nine fields in alphabetical order, so the output includes IdCard and RealName
     * exactly as stored.
     */
    @Override
    public String toString() {
        return "BaseUserModel{" +
                "CityId=" + CityId +
                ", Code='" + Code + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", SignFaith='" + SignFaith + '\'' +
                ", UserTypeValue=" + UserTypeValue +
                '}';
    }
}

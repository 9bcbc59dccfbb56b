/*
 * Serializable record of one user in a follower list. It combines server-style capitalised fields
 * with two client-side flags, isSelect and isFocous, that track list selection and follow state.
 * Every getter and setter passes its value through unchanged, with no validation. toString prints
 * ten fields for logging and leaves out UserTypeValue, CityId, Birthday and isFocous.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class Fans implements Serializable {
    private String CreateTime;//该用户的相识日期
    /**
     * MeritValue and IsTwoWay are initialised to 0. A record whose setters are never called
     * therefore reads as zero here instead of whatever a server payload would have carried.
     */
    private int MeritValue = 0 ;//功值
    private int IsTwoWay = 0 ;//对方是否关注自己
    /**
     * SignFaith is the only String field that starts as an empty string; Name, Code, RealName,
     * FaceImageCode, CreateTime and Birthday start null, so callers must check those for null.
     */
    private String SignFaith = "";//生平更信佛号
    private String Name;// 昵称
    private String Code;// 用户号码
    private String RealName;// 真实姓名
    private String FaceImageCode;//头像地址
    private int Sex = 0;// 性别（0女1男）
    /**
     * Not set by any server field; it starts false by the Java default and changes only through
     * setSelect.
     */
    private boolean isSelect; //是否选中
    private int UserTypeValue;// 用户类型（添加显示用户满足条件，0：正常；1：冻结）
    private int CityId;//城市id
    private String Birthday;//生日

    /**
     * The accessor pair is isFocous and setFocous, so bean-style tools see a boolean property
     * named focous rather than isFocous.
     */
    private boolean isFocous = false;

    public boolean isFocous() {
        return isFocous;
    }

    public void setFocous(boolean focous) {
        isFocous = focous;
    }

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

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getIsTwoWay() {
        return IsTwoWay;
    }

    public void setIsTwoWay(int isTwoWay) {
        IsTwoWay = isTwoWay;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Because isFocous, UserTypeValue, CityId and Birthday are left out, two records that differ
     * only in those fields print identically.
     */
    @Override
    public String toString() {
        return "Fans{" +
                "CreateTime='" + CreateTime + '\'' +
                ", MeritValue=" + MeritValue +
                ", IsTwoWay=" + IsTwoWay +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}

/*
 * Holds a record of the same shape as Master, plus two identity-card picture URLs, two other
 * picture URLs and SignFaith, as a serializable value with no ORMLite annotations. Only the
 * default constructor exists, so every field starts as null or 0 until its setter runs, and each
 * accessor touches exactly one field.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class MasterAuthModel implements Serializable {
    /**
     * All fields are String or int, so default Java serialization writes each of them with no
     * custom handling.
     */
    private int Id;
    private String Temple;
    private String CreateTime;
    /**
     * PositionId is a String here while Master stores it as an int, so moving a value between the
     * two classes needs an explicit conversion, and a non-numeric string has no int form.
     */
    private String PositionId;
    private String MasterName;
    private String Mobile;
    private int Status;
    private String StatusDesc;
    private String Description;
    private int UserNum;
    private int CityId;
    private String FaceImageCode;
    private String Name;
    private String RealName;
    private String Qq;
    private int Sex;
    private int IsAuth;
    private String IdCard;

    /**
     * These four picture URL fields have no counterpart in Master, so copying this object into a
     * Master drops them; the 1 and 2 variants are two separate fields rather than a list.
     */
    private String IdCardPicUrl1;
    private String IdCardPicUrl2;
    private String OtherPicUrl1;
    private String OtherPicUrl2;
    private String SignFaith;
    /**
     * Accessor names follow JavaBean form (getOtherPicUrl1 for OtherPicUrl1), so tools that go
     * through getters and setters see lower-camel property names while tools that read fields
     * directly see the capitalised field names.
     */
    public String getOtherPicUrl1() {
        return OtherPicUrl1;
    }

    public void setOtherPicUrl1(String otherPicUrl1) {
        OtherPicUrl1 = otherPicUrl1;
    }

    public String getOtherPicUrl2() {
        return OtherPicUrl2;
    }

    public void setOtherPicUrl2(String otherPicUrl2) {
        OtherPicUrl2 = otherPicUrl2;
    }

    public String getIdCardPicUrl1() {
        return IdCardPicUrl1;
    }

    public void setIdCardPicUrl1(String idCardPicUrl1) {
        IdCardPicUrl1 = idCardPicUrl1;
    }

    public String getIdCardPicUrl2() {
        return IdCardPicUrl2;
    }

    public void setIdCardPicUrl2(String idCardPicUrl2) {
        IdCardPicUrl2 = idCardPicUrl2;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String positionId) {
        PositionId = positionId;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getUserNum() {
        return UserNum;
    }

    public void setUserNum(int userNum) {
        UserNum = userNum;
    }

    public String getQq() {
        return Qq;
    }

    public void setQq(String qq) {
        Qq = qq;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        IsAuth = isAuth;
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

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }
}

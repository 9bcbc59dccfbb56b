/*
 * Holds one authentication record as a Serializable bean. It carries personal identity text, an
 * id, two ID-card picture URLs, two further picture URLs, a Qq string, a numeric Status with its
 * text StatusDesc, and a Temple name with an int TempleCityId. Every getter returns the field as
 * stored and every setter overwrites it without checks, so a partly filled record is allowed.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class TempleAuthModel implements Serializable{

    private String FaceImageCode;
    private String Name;
    private String RealName;
    /**
     * Sex is a String here, unlike the int Sex of the theme models, so values need converting when
     * copied between them.
     */
    private String Sex;
    private String SignFaith;
    private int Id;
    private String IdCard;
    /**
     * Pictures are kept only as URL strings, which the class neither loads nor validates. Each
     * numbered slot is independent, so any one of the four may be null while the others are set.
     */
    private String IdCardPicUrl1;
    private String IdCardPicUrl2;
    private String OtherPicUrl1;
    private String OtherPicUrl2;
    private String Qq;
    /**
     * Status and StatusDesc are separate fields that their setters change independently, so
     * updating the number does not update the text.
     */
    private int Status;
    private String StatusDesc;
    private String Temple;
    /**
     * A plain int, so a record whose city was never set reads 0 here.
     */
    private int TempleCityId;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getIdCardPicUrl1() {
        return IdCardPicUrl1;
    }

    public void setIdCardPicUrl1(String IdCardPicUrl1) {
        this.IdCardPicUrl1 = IdCardPicUrl1;
    }

    public String getIdCardPicUrl2() {
        return IdCardPicUrl2;
    }

    public void setIdCardPicUrl2(String IdCardPicUrl2) {
        this.IdCardPicUrl2 = IdCardPicUrl2;
    }

    public String getOtherPicUrl1() {
        return OtherPicUrl1;
    }

    public void setOtherPicUrl1(String OtherPicUrl1) {
        this.OtherPicUrl1 = OtherPicUrl1;
    }

    public String getOtherPicUrl2() {
        return OtherPicUrl2;
    }

    public void setOtherPicUrl2(String OtherPicUrl2) {
        this.OtherPicUrl2 = OtherPicUrl2;
    }

    public String getQq() {
        return Qq;
    }

    public void setQq(String Qq) {
        this.Qq = Qq;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String Temple) {
        this.Temple = Temple;
    }

    public int getTempleCityId() {
        return TempleCityId;
    }

    public void setTempleCityId(int TempleCityId) {
        this.TempleCityId = TempleCityId;
    }
}

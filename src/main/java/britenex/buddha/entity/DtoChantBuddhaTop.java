/*
 * Holds an int total plus name, code, sex, city and identity values in public fields. Each field
 * has a setter and a getter that do nothing beyond a direct assignment or read.
 */
package britenex.buddha.entity;

/**
 * Describe:念佛排行榜———实体
 */
public class DtoChantBuddhaTop {
    /**
     * The fields are public, so code may read or write them directly and bypass the setters.
     * Nothing keeps the two paths apart, and a direct write is seen by the getter at once.
     */
    public int TotalTimes;
    public int CityId;
    public String Code;
    public String FaceImageCode;
    public String IdCard;
    public String Name;
    public String RealName;
    public int Sex;
    public String SignFaith;

    /**
     * Each setter's parameter shares its field's name, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setTotalTimes(int TotalTimes) {
        this.TotalTimes = TotalTimes;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public int getTotalTimes() {
        return TotalTimes;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCode() {
        return Code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getName() {
        return Name;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public String getSignFaith() {
        return SignFaith;
    }
}

/*
 * Stores one gift record, covering both the gift's data and the redeeming user's profile, as an
 * ORMLite row in table tb_DtoMyGifts. Each annotated field becomes a column of the same name. _id
 * is filled by the database on insert, so it stays 0 until the object is created through a DAO.
 * CreateTime carries no @DatabaseField, so it is not written to the table and comes back null when
 * a row is read. The class keeps no shared state and checks no values.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我的礼物
 */
@DatabaseTable(tableName = "tb_DtoMyGifts")
public class DtoMyGifts {

    /**
     * Public and generated by ORMLite, with no accessors; it is local to this table and separate
     * from the server-side Id below.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private int GiftId;//			int	可空	礼品ID
    @DatabaseField
    private String GiftName;//		string	可空	礼品名称
    @DatabaseField
    private String GiftPicUrl;//		string	可空	礼品图片地址
    @DatabaseField
    private int GiftTypeId;//			int	可空	礼品类型。1功课礼品 2果品礼品
    /**
     * GiftCoins and GiftMoneys are ints, so they can hold whole amounts only.
     */
    @DatabaseField
    private int GiftCoins;//			int	可空	礼品功德值（所需功德值兑换）
    @DatabaseField
    private int GiftMoneys;//			int	可空	礼品所需金额（财付所付金额）
    /**
     * Server-side record id, distinct from the local _id key; the two can differ for the same row.
     */
    @DatabaseField
    private int Id;//			int	可空	赠送流水策划
    /**
     * An unset value reads 0, the same as "not exchanged" in the note.
     */
    @DatabaseField
    private int IsExchage;//			int	可空	是否兑换，0未兑换，1是已兑换
    @DatabaseField
    private int Nums;//			int	可空	礼品数量
    private String CreateTime;//			string	可空	福城时间
    /**
     * From here down the fields describe the redeeming user rather than the gift, and all of them
     * are stored columns.
     */
    @DatabaseField
    private String FaceImageCode;//		string	可空	兑换者头像
    @DatabaseField
    private String Name;//		string	可空	兑换者友名
    @DatabaseField
    private String RealName;//		string	可空	兑换者真实姓名
    @DatabaseField
    private int Sex;//			int	可空	兑换者性别
    @DatabaseField
    private String Code;//		string	可空	兑换者编码
    @DatabaseField
    private String SignFaith;//		string	可空	兑换者机构
    @DatabaseField
    private int CityId;//			int	可空	城市
    /**
     * Held as a string, so leading zeros or letters are kept as given.
     */
    @DatabaseField
    private String IdCard;

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public String getGiftPicUrl() {
        return GiftPicUrl;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        GiftPicUrl = giftPicUrl;
    }

    public int getGiftTypeId() {
        return GiftTypeId;
    }

    public void setGiftTypeId(int giftTypeId) {
        GiftTypeId = giftTypeId;
    }

    public int getGiftCoins() {
        return GiftCoins;
    }

    public void setGiftCoins(int giftCoins) {
        GiftCoins = giftCoins;
    }

    public int getGiftMoneys() {
        return GiftMoneys;
    }

    public void setGiftMoneys(int giftMoneys) {
        GiftMoneys = giftMoneys;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsExchage() {
        return IsExchage;
    }

    public void setIsExchage(int isExchage) {
        IsExchage = isExchage;
    }

    public int getNums() {
        return Nums;
    }

    public void setNums(int nums) {
        Nums = nums;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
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

    @Override
    public String toString() {
        // Prints every field except the local _id. Two stored rows with the same content therefore
        // log identically.
        return "DtoMyGifts{" +
                "GiftId=" + GiftId +
                ", GiftName='" + GiftName + '\'' +
                ", GiftPicUrl='" + GiftPicUrl + '\'' +
                ", GiftTypeId=" + GiftTypeId +
                ", GiftCoins=" + GiftCoins +
                ", GiftMoneys=" + GiftMoneys +
                ", Id=" + Id +
                ", IsExchage=" + IsExchage +
                ", Nums=" + Nums +
                ", CreateTime='" + CreateTime + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith=" + SignFaith +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                '}';
    }
}

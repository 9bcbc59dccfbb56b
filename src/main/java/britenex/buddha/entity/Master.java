/*
 * Maps one row of the tb_Master table for ORMLite, holding the record's descriptive, contact and
 * status columns as plain fields with paired accessors. ORMLite creates instances through the
 * no-arg constructor and fills every @DatabaseField by reflection, while the long constructor lets
 * calling code build a record from values it already has. Two identifiers live side by side: _Id
 * is the table's own generated key, and Id is an ordinary column. Apart from the constructors and
 * toString, each method only reads or writes one field.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Without an explicit columnName, ORMLite names each column after its Java field, so renaming any
 * field here, including a change of capitalisation, changes the column it reads and writes and
 * leaves existing rows in the old column.
 */
@DatabaseTable(tableName = "tb_Master")
public class Master {
    /**
     * Generated key: ORMLite assigns it when a new row is created, so it stays 0 on objects built
     * by either constructor until they are stored, and it is the value used for id-based lookups,
     * updates and deletes.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    /**
     * Plain column with no uniqueness constraint, so several rows may carry the same Id; it is
     * independent of _Id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Temple;
    @DatabaseField
    private int PositionId;
    @DatabaseField
    private String MasterName;
    @DatabaseField
    private String Mobile;
    /**
     * Status is stored as a number and StatusDesc as a separate text column; nothing here keeps
     * the two consistent, so callers setting one must set the other themselves.
     */
    @DatabaseField
    private int Status;
    @DatabaseField
    private String StatusDesc;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int UserNum;
    @DatabaseField
    private int IsFollow;
    @DatabaseField
    private int CityId;
    @DatabaseField
    private int GroupId;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String RealName;
    @DatabaseField
    private int Sex;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String Qq;
    @DatabaseField
    private int MasterType;
    @DatabaseField
    private String IdCard;
    @DatabaseField
    private int IsAuth;
    @DatabaseField
    private int UserTypeValue;
    @DatabaseField
    private String SignFaith;
    /**
     * UserTypeValue and SignFaith are persisted like the other columns but are not parameters of
     * the long constructor and are not printed by toString, so they must be set through these
     * setters.
     */
    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }


    /**
     * Copies each argument into the field of the same name; _Id, UserTypeValue and SignFaith keep
     * their defaults of 0, 0 and null.
     */
    public Master(int id, String createTime, String temple, int positionId, String masterName,
                  String mobile, int status, String statusDesc, String description, int userNum,
                  int isFollow, int cityId, int groupId, String faceImageCode, String name,
                  String realName, int sex, String code, String qq, int masterType, String idCard, int isAuth) {
        this.Id = id;
        this.CreateTime = createTime;
        this.Temple = temple;
        this.PositionId = positionId;
        this.MasterName = masterName;
        this.Mobile = mobile;
        this.Status = status;
        this.StatusDesc = statusDesc;
        this.Description = description;
        this.UserNum = userNum;
        this.IsFollow = isFollow;
        this.CityId = cityId;
        this.GroupId = groupId;
        this.FaceImageCode = faceImageCode;
        this.Name = name;
        this.RealName = realName;
        this.Sex = sex;
        this.Code = code;
        this.Qq = qq;
        this.MasterType = masterType;
        this.IdCard = idCard;
        this.IsAuth = isAuth;
    }

    /**
     * Needed by ORMLite, which instantiates the class without arguments before filling fields from
     * a query result; removing it would make reading tb_Master rows fail.
     */
    public Master() {
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _id) {
        this._Id = _id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String temple) {
        this.Temple = temple;
    }

    public int getPositionId() {
        return PositionId;
    }

    public void setPositionId(int positionId) {
        this.PositionId = positionId;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        this.MasterName = masterName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.StatusDesc = statusDesc;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getUserNum() {
        return UserNum;
    }

    public void setUserNum(int userNum) {
        this.UserNum = userNum;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        this.IsFollow = isFollow;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        this.CityId = cityId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        this.GroupId = groupId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        this.FaceImageCode = faceImageCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        this.RealName = realName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        this.Sex = sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getQq() {
        return Qq;
    }

    public void setQq(String qq) {
        this.Qq = qq;
    }

    public int getMasterType() {
        return MasterType;
    }

    public void setMasterType(int masterType) {
        this.MasterType = masterType;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        this.IdCard = idCard;
    }

    public int getIsAuth() {
        return IsAuth;
    }

    public void setIsAuth(int isAuth) {
        this.IsAuth = isAuth;
    }

    /**
     * Builds a one-line dump of the fields; String values are wrapped in single quotes and print
     * as null when unset, ints print as numbers, and the MasterType value is labelled masterType
     * in lower case.
     */
    @Override
    public String toString() {
        return "Master{" +
                "_Id=" + _Id +
                ", Id=" + Id +
                ", CreateTime='" + CreateTime + '\'' +
                ", Temple='" + Temple + '\'' +
                ", PositionId=" + PositionId +
                ", MasterName='" + MasterName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Status=" + Status +
                ", StatusDesc='" + StatusDesc + '\'' +
                ", Description='" + Description + '\'' +
                ", UserNum=" + UserNum +
                ", IsFollow=" + IsFollow +
                ", CityId=" + CityId +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", Qq='" + Qq + '\'' +
                ", masterType=" + MasterType +
                ", IdCard='" + IdCard + '\'' +
                ", IsAuth=" + IsAuth +
                '}';
    }
}

/*
 * Holds one result row in private fields, each with a getter and setter that copy values without
 * checks. The fields cover a file URL, size and type id, a group id and creation time, and name,
 * code, sex, city and identity values. No field depends on another, and toString renders every
 * field, including _id, for logging.
 */
package britenex.buddha.entity;

/**
 * Describe:查询群文件返回信息
 */
public class DtoGroupFileSimple {

    /**
     * _id is an int separate from Id, with its own get_id and set_id accessors. It carries no
     * ORMLite annotation, so nothing here generates or stores it, and it stays 0 unless a caller
     * sets it.
     */
    private int _id;

    private String CreateTime;
    private int GroupId;
    private String FaceImageCode;
    private int Id;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private String SignFaith;
    private int CityId;
    private String IdCard;
    private String FileUrl;
    /**
     * FileSize is an int, so it holds at most 2147483647, and no setter rejects negative values.
     */
    private int FileSize;
    //文件类型
    private int TypeId;

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public int getTypeId() {
        return TypeId;
    }

    /**
     * Unlike most setters in this class, the parameter is lowercase, so the bare assignment
     * reaches the field without this.
     */
    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int GroupId) {
        this.GroupId = GroupId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public void setSignFaith(String SignFaith) {
        this.SignFaith = SignFaith;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    /**
     * Prints FileSize and TypeId inside quotes although both are ints. An unset instance therefore
     * shows FileSize='0' and TypeId='0', while the other ints, such as Sex, print bare as Sex=0.
     */
    @Override
    public String toString() {
        return "DtoGroupFileSimple{" +
                "_id=" + _id +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                ", FileUrl='" + FileUrl + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", TypeId='" + TypeId + '\'' +
                '}';
    }
}

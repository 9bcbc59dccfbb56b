/*
 * Holds one group notice together with a snapshot of its sender's profile, as plain mutable fields
 * with a getter and setter each and no validation. Two separate identifiers live here: _id belongs
 * to the notice and Id to the sender, so get_id and getId return different values. Nothing ties
 * GroupId, Id or Code together, and each is set on its own by whoever fills the object.
 */
package britenex.buddha.entity;

/**
 * Equality is inherited from Object, so two instances with identical fields are still unequal and
 * hash differently.
 */
public class DtoGroupNoticeSimple{
    /**
     * 群消息id
     */
    private int _id;

    /**
     * Starts as false on construction. Because the field name begins with "is", the bean-style
     * accessors are isSpread and setSpread, which gives the property name spread rather than the
     * field name.
     */
    private boolean isSpread;

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * Distinct from getId, which returns the Id field instead.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * 消息内容
     */
    private String Contents;
    /**
     * 发送时间 
     */
    private String CreateTime;
    /**
     *关联的群ID（发信人群ID）
     */
    private int GroupId;
    /**
     * 发信人头像
     */
    private String FaceImageCode;
    /**
     * 发信人id
     */
    private int Id;
    /**
     * 发信人姓名
     */
    private String Name;
    /**
     *  发信人实名 真实姓名
     */
    private String RealName;
    /**
     *  发信人 性别 1 男 2女 3 other
     */
    private int Sex;
    /**
     *  发信人账号
     */
    private String Code;
    /**
     * 发信人签名
     */
    private String SignFaith;
    /**
     * 发信人登录的cityId
     */
    private int CityId;
    /**
     * 发信人的证件id
     */
    private String IdCard;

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

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    /**
     * Returns whatever int was set, and nothing keeps it within the codes listed on the field. An
     * unset value reads 0.
     */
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

    /**
     * Lists every field except isSpread, so two notices that differ only in that flag print
     * identically. Null strings print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "DtoGroupNoticeSimple{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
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
                '}';
    }
}

/*
 * Holds one message as an ORMLite row in tb_DtoSysMessage: title, contents, link, picture, share,
 * read and operation flags, type codes, a related id and a user's profile fields. Every field
 * except isShowEdit is a column, so that flag alone is lost when a row is read back and starts
 * false. IsCanShare has two accessor pairs that read and write the same field, so either naming
 * works. The class only stores values; it checks none and shares no state.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 消息类
 */
@DatabaseTable(tableName = "tb_DtoSysMessage")
public class DtoSysMessage {


    /**
     * Local key generated on insert, distinct from the server message Id declared near the end of
     * the class.
     */
    @DatabaseField(generatedId = true)
    private int _id;// 自增
    @DatabaseField
    private String Title;// 消息标题

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getToUrl() {
        return ToUrl;
    }

    public void setToUrl(String toUrl) {
        ToUrl = toUrl;
    }

    @DatabaseField
    private String ToUrl;// 跳转地址

    public int getIsCanShare() {
        return IsCanShare;
    }

    public void setIsCanShare(int isCanShare) {
        IsCanShare = isCanShare;
    }

    /**
     * Returns an int despite the is-prefix, so it is not a boolean property getter. An unset value
     * reads 0.
     */
    public int isCanShare() {
        return IsCanShare;
    }

    public void setCanShare(int canShare) {
        IsCanShare = canShare;
    }

    @DatabaseField
    private int IsCanShare;// 是否可分享

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    /**
     * An int that is 0 until set, so an unset row and a row stored with 0 look alike.
     */
    @DatabaseField
    private int IsRead;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    @DatabaseField
    private String PicUrl;

    /**
     * 是否有对此条消息的操作
     */
    @DatabaseField
    private int IsOperation;

    public int getIsOperation() {
        return IsOperation;
    }

    public void setIsOperation(int isOperation) {
        IsOperation = isOperation;
    }

    /**
     * 消息类型
     */
    @DatabaseField
    private int MsgTypeId;

    /**
     * MsgTypeId and the TypeId further down are separate stored int columns. Neither is checked
     * against any list of codes.
     */
    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    /**
     * 是否显示下半部分布局
     */
    private boolean isShowEdit;

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(boolean isShowEdit) {
        this.isShowEdit = isShowEdit;
    }

    /**
     * The profile fields from here to IdCard match the user fields in DtoMyGifts, and all of them
     * are stored columns.
     */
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
    private String SignFaith;
    @DatabaseField
    private int CityId;
    @DatabaseField
    private String IdCard;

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

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRId() {
        return RId;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @DatabaseField
    private String Contents;// 内容
    @DatabaseField
    private String CreateTime;// 创建时间
    @DatabaseField
    private int Id;// 消息id
    /**
     * RId is a string while Id is an int, so a related id containing letters fits here but would
     * not fit in Id.
     */
    @DatabaseField
    private String RId;// 消息的关联Id
    @DatabaseField
    private int TypeId;// 消息类型

    @Override
    public String toString() {

        // Omits Title, ToUrl, IsCanShare, IsRead and PicUrl, so the log line for a message does
        // not show its title or link.
        return "DtoSysMessage{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Id=" + Id +
                ", RId=" + RId +
                ", TypeId=" + TypeId +
                ", IsOperation=" + IsOperation +

                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", isShowEdit=" + isShowEdit +
                '}';
    }

}

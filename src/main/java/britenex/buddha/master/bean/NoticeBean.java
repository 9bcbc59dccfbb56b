/*
 * Holds one group notice as public fields that ORMLite maps to table tab_notice_bean, plus getters
 * and setters for most of them. MasterNoticeAdapter reads Contents, CreateTime and Name directly
 * from the fields to fill its rows. Two identifiers coexist: _id is the local key the database
 * generates, while Id is an ordinary column set through setId. isClosed carries a DatabaseField
 * annotation, so unlike a pure screen flag it is stored with the row and defaults to false on a
 * new instance.
 */
package britenex.buddha.master.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_notice_bean")
public class NoticeBean {
    /**
     * Generated by the database on insert; set_id and get_id expose it for code that handles rows
     * directly.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public String Contents;
    /**
     * Kept as text; MasterNoticeAdapter cuts its last three characters for display, so it needs at
     * least three characters to show.
     */
    @DatabaseField
    public String CreateTime;
    @DatabaseField
    public int GroupId;
    @DatabaseField
    public String FaceImageCode;
    /**
     * A separate column from _id; nothing here ties the two together.
     */
    @DatabaseField
    public int Id;
    @DatabaseField
    public String RealName;
    @DatabaseField
    public int Sex;
    @DatabaseField
    public String Code;
    @DatabaseField
    public String SignFaith;
    @DatabaseField
    public int CityId;
    @DatabaseField
    public String IdCard;
    @DatabaseField
    public String Name;
    /**
     * Annotated, so the flag is written and read with the row, starting false for a new instance.
     */
    @DatabaseField
    public boolean isClosed = false;

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setSignFaith(String signFaith) {
        SignFaith = signFaith;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public int get_id() {
        return _id;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGroupId() {
        return GroupId;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public int getId() {
        return Id;
    }

    public String getRealName() {
        return RealName;
    }

    public int getSex() {
        return Sex;
    }

    public String getCode() {
        return Code;
    }

    public String getSignFaith() {
        return SignFaith;
    }

    public int getCityId() {
        return CityId;
    }

    public String getIdCard() {
        return IdCard;
    }

    /**
     * Leaves out Name and isClosed.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupId=" + GroupId +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Id=" + Id +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                ", CityId=" + CityId +
                ", IdCard='" + IdCard + '\'' +
                '}';
    }
}

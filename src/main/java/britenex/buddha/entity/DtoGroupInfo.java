/*
 * Holds a group's name, sign, type id, speak class id, user limit, description and creation time.
 * Alongside these it keeps name, code, sex, city and identity fields and a list of GroupBean
 * entries. All of them sit behind getters and setters that store and return values as given.
 * Instances are Serializable, and toString gives a one-line summary for logging.
 */
package britenex.buddha.entity;

import britenex.buddha.master.bean.GroupBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the members, and any field change
 * makes previously serialized instances unreadable. Serializing also walks GroupUsers, so it
 * succeeds only if that list is null or both the list implementation and every GroupBean element
 * are Serializable.
 */
public class DtoGroupInfo implements Serializable{

    public String getDescriptions() {
        return Descriptions;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public List<GroupBean> getGroupUsers() {
        return GroupUsers;
    }

    /**
     * The list reference is stored as given, not copied. Later changes the caller makes to that
     * list therefore show through getGroupUsers, which hands out the same live list.
     */
    public void setGroupUsers(List<GroupBean> groupUsers) {
        GroupUsers = groupUsers;
    }


    private String CreateTime;
    private String GroupName;
    private String GroupSign;
    private int GroupTypeId;
    private int Id;
    private int SpeakClassId;
    /**
     * UsersLimit is only stored. Nothing here compares it with the size of GroupUsers, so a list
     * longer than the limit is accepted.
     */
    private int UsersLimit;
    private String Descriptions;



    private String FaceImageCode;
    private String Name;
    private String RealName;
    private int Sex;
    private String Code;
    private String SignFaith;
    private int CityId;
    private String IdCard;
    private List<GroupBean> GroupUsers;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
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

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setGroupSign(String GroupSign) {
        this.GroupSign = GroupSign;
    }

    public void setGroupTypeId(int GroupTypeId) {
        this.GroupTypeId = GroupTypeId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setSpeakClassId(int SpeakClassId) {
        this.SpeakClassId = SpeakClassId;
    }

    public void setUsersLimit(int UsersLimit) {
        this.UsersLimit = UsersLimit;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getGroupSign() {
        return GroupSign;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public int getId() {
        return Id;
    }

    public int getSpeakClassId() {
        return SpeakClassId;
    }

    public int getUsersLimit() {
        return UsersLimit;
    }

    /**
     * Leaves out Descriptions and GroupUsers, so it never walks the list and its output does not
     * grow with the number of GroupBean entries. A null string field prints in quotes, for example
     * Name='null'.
     */
    @Override
    public String toString() {
        return "DtoGroupInfo{" +
                "CreateTime='" + CreateTime + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", GroupSign='" + GroupSign + '\'' +
                ", GroupTypeId=" + GroupTypeId +
                ", Id=" + Id +
                ", SpeakClassId=" + SpeakClassId +
                ", UsersLimit=" + UsersLimit +
                ", FaceImageCode='" + FaceImageCode + '\'' +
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

/*
 * Serializable holder for one recommended-group record that joins group fields (name, type, city,
 * id) with member fields (name, real name, sex, code, city, ID-card string). Every field except
 * _id has a getter and setter, and none of them validate or convert anything. isSelect is the only
 * field with an explicit default.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class RecommendGroupBean implements Serializable{

    /**
     * The setters name their parameters exactly like these capitalized fields, so each assignment
     * needs the this qualifier; dropping it would assign the parameter to itself and leave the
     * field unchanged.
     */
    private String GroupName;
    private int GroupTypeId;
    private String CreateTime;
    private int GroupId;
    private String FaceImageCode;
    /**
     * GroupCityId and CityId are separate ints, and nothing links the group's city to the
     * member's.
     */
    private int GroupCityId;
    private String Name;
    private String RealName;
    /**
     * Plain int with no range or meaning enforced here.
     */
    private int Sex;
    private String Code;
    private String SignFaith;
    private int CityId;
    /**
     * Held as a plain string with no format check.
     */
    private String IdCard;
    private int IsGroupUser;
    private int _id;
    /**
     * Starts at 0 and changes only through setIsSelect; it is an int, so any number can be stored.
     */
    private int isSelect=0;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public void setGroupTypeId(int GroupTypeId) {
        this.GroupTypeId = GroupTypeId;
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

    public int getGroupCityId() {
        return GroupCityId;
    }

    public void setGroupCityId(int GroupCityId) {
        this.GroupCityId = GroupCityId;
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

    public int getIsGroupUser() {
        return IsGroupUser;
    }

    public void setIsGroupUser(int IsGroupUser) {
        this.IsGroupUser = IsGroupUser;
    }

}

/*
 * Carries one member entry of a group, with AdminNums and UserNums stored beside the member's own
 * Code, Name, Sex and CityId. Identity is decided by Code alone: equals and hashCode both read
 * only that field, so hash-based collections treat entries with the same Code as one member
 * whatever the other fields hold. It is Serializable and declares no serial version, so the JVM
 * derives one from the class shape, and adding or removing fields changes it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoGroupUser  implements Serializable{
    private int AdminNums;
    private String BirthDay;
    private String CreateTime;

    private int GroupClassId;
    private int UserNums;
    private String Name;
    private String FaceImageCode;
    private boolean UserTypeSwitch;
    /**
     * 0管理 非零普通
     */
    private int ManagerType;
    private String Code;
    private int Sex;
    private int CityId;
    private int GroupId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getManagerType() {
        return ManagerType;
    }

    public void setManagerType(int managerType) {
        ManagerType = managerType;
    }

    public void setAdminNums(int AdminNums) {
        this.AdminNums = AdminNums;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setGroupClassId(int GroupClassId) {
        this.GroupClassId = GroupClassId;
    }

    public void setUserNums(int UserNums) {
        this.UserNums = UserNums;
    }

    public int getAdminNums() {
        return AdminNums;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public int getUserNums() {
        return UserNums;
    }

    public String getName() {
        return Name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setFaceImageCode(String FaceImageCode) {
        this.FaceImageCode = FaceImageCode;
    }

    public void setUserTypeSwitch(boolean UserTypeSwitch) {
        this.UserTypeSwitch = UserTypeSwitch;
    }

    /**
     * Duplicates isUserTypeSwitch, since both read the same field. Changing one accessor's
     * behaviour without the other makes them disagree.
     */
    public boolean getUserTypeSwitch() {
        return UserTypeSwitch;
    }

    public boolean isUserTypeSwitch() {
        return UserTypeSwitch;
    }

    /**
     * Rejects subclasses through the exact getClass comparison, then compares Code only. Example:
     * entries with Code "a" in GroupId 1 and GroupId 2 are equal, and two entries whose Code is
     * null are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DtoGroupUser that = (DtoGroupUser) o;

        return Code != null     ? Code.equals(that.Code) : that.Code == null;

    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, so it hashes Code alone and uses 0 when Code is null.
        // Equal entries therefore always share a hash.
        return Code != null ? Code.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Unlike equals, prints every declared field, so two equal entries can still print
        // differently.
        return "DtoGroupUser{" +
                "AdminNums=" + AdminNums +
                ", BirthDay='" + BirthDay + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", GroupClassId=" + GroupClassId +
                ", UserNums=" + UserNums +
                ", Name='" + Name + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", UserTypeSwitch=" + UserTypeSwitch +
                ", ManagerType=" + ManagerType +
                ", Code='" + Code + '\'' +
                ", Sex=" + Sex +
                ", CityId=" + CityId +
                ", GroupId=" + GroupId +
                '}';
    }
}

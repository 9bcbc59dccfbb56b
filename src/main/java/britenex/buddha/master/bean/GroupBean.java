/*
 * Holds one group member record whose annotated public fields ORMLite maps to columns of table
 * tab_group_bean, with _id as a key the database generates. The search adapter reads Name, Sex,
 * FaceImageCode and GroupClassId directly and UserTypeValue through its getter. The isSelect flag
 * has no DatabaseField annotation, so it lives only in memory and is false on each new instance.
 */
package britenex.buddha.master.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_group_bean")
public class GroupBean {

    /**
     * Filled in by the database when a row is created, because generatedId is set.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public int GroupClassId;
    @DatabaseField
    public String CreateTime;
    @DatabaseField
    public int AdminNums;
    @DatabaseField
    public int CityId;
    @DatabaseField
    public String BirthDay;
    @DatabaseField
    public String FaceImageCode;
    @DatabaseField
    public String Name;
    @DatabaseField
    public String RealName;
    @DatabaseField
    public int Sex;
    @DatabaseField
    public String Code;
    @DatabaseField
    public String SignFaith;
    @DatabaseField
    public int UserTypeValue;
    @DatabaseField
    public int UserNums;

    public int getUserTypeValue() {
        return UserTypeValue;
    }

    public void setUserTypeValue(int userTypeValue) {
        UserTypeValue = userTypeValue;
    }

    /**
     * Leaves out UserTypeValue, UserNums and isSelect.
     */
    @Override
    public String toString() {
        return "GroupBean{" +
                "_id=" + _id +
                ", GroupClassId=" + GroupClassId +
                ", CreateTime='" + CreateTime + '\'' +
                ", AdminNums=" + AdminNums +
                ", CityId=" + CityId +
                ", BirthDay='" + BirthDay + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", Name='" + Name + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex=" + Sex +
                ", Code='" + Code + '\'' +
                ", SignFaith='" + SignFaith + '\'' +
                '}';
    }

    /**
     * Not annotated, so ORMLite neither stores nor loads it.
     */
    public boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

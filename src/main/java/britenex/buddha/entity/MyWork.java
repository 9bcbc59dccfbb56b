/*
 * Holds one work record as an ORMLite-mapped row of table tb_MyWork, and it is Serializable so the
 * same object can be passed around whole. Every field except addswitch carries @DatabaseField, so
 * only addswitch stays in memory and is never written to the table. The plain getters and setters
 * hold no logic, and ORMLite builds instances through the implicit no-argument constructor when it
 * reads rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_MyWork")
public class MyWork implements Serializable {
    /**
     * Local row key; generatedId makes ORMLite assign it when the row is created, so it stays 0 on
     * an object that has not been inserted yet.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int ContinueDays;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Descriptions;
    /**
     * Separate from _Id and not generated, so it holds only what a caller sets; two rows can share
     * it unless something outside this class stops that.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private int IsAlarm;
    @DatabaseField
    private String LessonName;
    @DatabaseField
    private String StartTime;
    /**
     * Stored as one string column; nothing here splits it or checks it against ItemTotal.
     */
    @DatabaseField
    private String ItemNameList;
    /**
     * ItemTotal and FinishItemTotal are independent ints, and no code here keeps the finished
     * count at or below the total.
     */
    @DatabaseField
    private int ItemTotal;
    @DatabaseField
    private int FinishItemTotal;
    private Boolean addswitch;

    /**
     * Lists every persisted column but leaves out addswitch.
     */
    @Override
    public String toString() {
        return "MyWork{" +
                "_Id=" + _Id +
                ", ContinueDays=" + ContinueDays +
                ", CreateTime='" + CreateTime + '\'' +
                ", Descriptions='" + Descriptions + '\'' +
                ", Id=" + Id +
                ", IsAlarm=" + IsAlarm +
                ", LessonName='" + LessonName + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", ItemNameList='" + ItemNameList + '\'' +
                ", ItemTotal=" + ItemTotal +
                ", FinishItemTotal=" + FinishItemTotal +
                '}';
    }

    /**
     * Overwriting the generated key on a loaded object makes later update or delete calls by id
     * act on whatever row has the new key.
     */
    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public void setContinueDays(int continueDays) {
        ContinueDays = continueDays;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAlarm(int isAlarm) {
        IsAlarm = isAlarm;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setItemNameList(String itemNameList) {
        ItemNameList = itemNameList;
    }

    public void setItemTotal(int itemTotal) {
        ItemTotal = itemTotal;
    }

    public void setFinishItemTotal(int finishItemTotal) {
        FinishItemTotal = finishItemTotal;
    }

    public int get_Id() {
        return _Id;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public int getId() {
        return Id;
    }

    public int getIsAlarm() {
        return IsAlarm;
    }

    public String getLessonName() {
        return LessonName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getItemNameList() {
        return ItemNameList;
    }

    public int getItemTotal() {
        return ItemTotal;
    }

    public int getFinishItemTotal() {
        return FinishItemTotal;
    }

    public void setAddswitch(Boolean addswitch) {
        this.addswitch = addswitch;
    }

    public Boolean getAddswitch() {
        return addswitch;
    }

}

/*
 * ORMLite maps each instance to one row of tb_Buddha, holding a Buddha's text fields and three
 * offering slots for incense, fruit and flower, each a tribute id paired with a time string. The
 * full constructor sets every column except the generated _Id, and the empty constructor lets
 * ORMLite create an object before filling its fields. The accessors read and write each column
 * directly, and no time arithmetic happens here.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_Buddha")
public class Buddha implements Serializable {
    /**
     * _Id is filled in by the database on insert; BuddhaId is a separate stored int with no unique
     * constraint, so it may repeat across rows.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String SubTitle;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private int BuddhaId;
    @DatabaseField
    private String CreateTime;

    @DatabaseField
    private int xiangTributeId;//供养香的唯一ID
    /**
     * The three InitTime columns are plain strings, so their format and any countdown from them
     * are up to the code that sets them.
     */
    @DatabaseField
    private String xiangInitTime;//供香量的剩余时间
    @DatabaseField
    private int guoTributeId; //供养果的唯一ID
    @DatabaseField
    private String guoInitTime;//供果量的剩余时间
    @DatabaseField
    private int huaTributeId;//供养花的唯一Id
    @DatabaseField
    private String huaInitTime;//供花量的剩余时间


    /**
     * Argument order matters: name, subTitle, contents, buddhaId, createTime, then an id and a
     * time for incense, fruit and flower; swapping two arguments of the same type still compiles
     * and stores the values in the wrong columns.
     */
    public Buddha(String name, String subTitle, String contents, int buddhaId, String createTime, int xiangTributeId, String xiangInitTime, int guoTributeId, String guoInitTime, int huaTributeId, String huaInitTime) {
        Name = name;
        SubTitle = subTitle;
        Contents = contents;
        BuddhaId = buddhaId;
        CreateTime = createTime;
        this.xiangTributeId = xiangTributeId;
        this.xiangInitTime = xiangInitTime;
        this.guoTributeId = guoTributeId;
        this.guoInitTime = guoInitTime;
        this.huaTributeId = huaTributeId;
        this.huaInitTime = huaInitTime;
    }

    /**
     * ORMLite needs this no-argument constructor to build objects for rows it reads; without it,
     * queries on this table fail.
     */
    public Buddha() {

    }

    public int get_Id() {
        return _Id;
    }

    /**
     * Setting _Id on an object makes ORMLite update or delete the row with that key.
     */
    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getXiangTributeId() {
        return xiangTributeId;
    }

    public void setXiangTributeId(int xiangTributeId) {
        this.xiangTributeId = xiangTributeId;
    }

    public String getXiangInitTime() {
        return xiangInitTime;
    }

    public void setXiangInitTime(String xiangInitTime) {
        this.xiangInitTime = xiangInitTime;
    }

    public int getGuoTributeId() {
        return guoTributeId;
    }

    public void setGuoTributeId(int guoTributeId) {
        this.guoTributeId = guoTributeId;
    }

    public String getGuoInitTime() {
        return guoInitTime;
    }

    public void setGuoInitTime(String guoInitTime) {
        this.guoInitTime = guoInitTime;
    }

    public int getHuaTributeId() {
        return huaTributeId;
    }

    public void setHuaTributeId(int huaTributeId) {
        this.huaTributeId = huaTributeId;
    }

    public String getHuaInitTime() {
        return huaInitTime;
    }

    public void setHuaInitTime(String huaInitTime) {
        this.huaInitTime = huaInitTime;
    }

    /**
     * Prints all twelve fields including the generated _Id, so two objects with the same content
     * but from different rows print differently.
     */
    @Override
    public String toString() {
        return "Buddha{" +
                "_Id=" + _Id +
                ", Name='" + Name + '\'' +
                ", SubTitle='" + SubTitle + '\'' +
                ", Contents='" + Contents + '\'' +
                ", BuddhaId=" + BuddhaId +
                ", CreateTime='" + CreateTime + '\'' +
                ", xiangTributeId=" + xiangTributeId +
                ", xiangInitTime='" + xiangInitTime + '\'' +
                ", guoTributeId=" + guoTributeId +
                ", guoInitTime='" + guoInitTime + '\'' +
                ", huaTributeId=" + huaTributeId +
                ", huaInitTime='" + huaInitTime + '\'' +
                '}';
    }
}

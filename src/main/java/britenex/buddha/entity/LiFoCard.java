/*
 * Stores one card record in the ORMLite table tb_LiFoCard. The columns cover the server Id,
 * BuddhaId, recipient name, text, public flag, type, sex, creation time, face image and city. The
 * ten-argument constructor fills every column except the generated local key _Id. The empty
 * constructor lets ORMLite build objects for rows it reads.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_LiFoCard")
public class LiFoCard {
    /**
     * Generated on insert. It stays 0 on objects from either constructor until ORMLite creates the
     * row, and set_Id lets callers overwrite it.
     */
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int Id;//贺卡ID
    @DatabaseField
    private int BuddhaId; //佛卡ID 当发生一对多关系时，里面为1
    @DatabaseField
    private String ToName;//对方名称
    @DatabaseField
    private String Contents; //内容
    /**
     * An int, not a boolean; the values it holds are stored as given.
     */
    @DatabaseField
    private int IsPublic; //是否公开
    @DatabaseField
    private int TypeId; //种类
    @DatabaseField
    private int Sex; //性别
    @DatabaseField
    private String CreateTime; //建立时间
    @DatabaseField
    private String FaceImageCode; //头像地址（UserId替代）
    @DatabaseField
    private String cityName;//贺卡的城市



    /**
     * Five arguments (id, buddhabId, isPublic, typeId, sex) are all ints. Swapping two of them
     * still compiles and silently stores each value in the wrong column. The argument buddhabId is
     * what goes into BuddhaId.
     */
    public LiFoCard(int id, int buddhabId, String toName, String contents, int isPublic, int typeId, int sex, String createTime,String faceImageCode,String cityName) {
        Id = id;
        BuddhaId = buddhabId;
        ToName = toName;
        Contents = contents;
        IsPublic = isPublic;
        TypeId = typeId;
        Sex = sex;
        CreateTime = createTime;
        FaceImageCode = faceImageCode;
        this.cityName = cityName;
    }

    /**
     * ORMLite needs this no-argument constructor to instantiate rows it reads; every field stays
     * at its default until ORMLite or a setter fills it.
     */
    public LiFoCard() {

    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getToName() {
        return ToName;
    }

    public void setToName(String toName) {
        ToName = toName;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(int isPublic) {
        IsPublic = isPublic;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

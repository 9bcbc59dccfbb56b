/*
 * Maps one saved item to the tb_collection table through ORMLite as one flat row. The row holds
 * item-like fields (Title, Contents, Url) and person-like fields (Name, RealName, Sex, Code,
 * FaceImageCode, SignFaith). Which fields are filled is not decided here. TypeId and OtherId are
 * stored as plain integers for callers to interpret.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_collection")
public class Collection {
    /**
     * The table's own key, generated on insert and separate from Id. It has no public accessor, so
     * callers cannot read it back through this class.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int OtherId;

    public int getOtherId() {
        return OtherId;
    }

    public void setOtherId(int otherId) {
        OtherId = otherId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    @DatabaseField
    private int TypeId;
    /**
     * A plain column, not a key, so several rows may hold the same Id as far as these annotations
     * go.
     */
    @DatabaseField
    private int Id;
    /**
     * Kept as text and never parsed.
     */
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String Title;
    @DatabaseField
    private String Url;
    @DatabaseField
    private String FaceImageCode;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String RealName;
    /**
     * Stored as text here, while ChatMessageBean keeps isSex as a boolean.
     */
    @DatabaseField
    private String Sex;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String SignFaith;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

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

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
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
}

/*
 * Maps a row of tb_meritbean through ORMLite, storing a name, Code, FaceImageUrl, MeritValue, Sex,
 * type and RequestSign, with one accessor per field.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 功德人 信息
 */
@DatabaseTable(tableName = "tb_meritbean")
public class MeritBean {
    /**
     * Generated key filled by ORMLite on create; it is 0 on a new object until stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Field names mix cases (name, type and id against Code, Sex and MeritValue), and ORMLite
     * takes each column name from the field name, so renaming any of them moves its data to a
     * different column.
     */
    @DatabaseField
    private String name;
    @DatabaseField
    private String Code;
    @DatabaseField
    private String FaceImageUrl;
    @DatabaseField
    private int MeritValue;
    @DatabaseField
    private int Sex;
    @DatabaseField
    private int type;
    @DatabaseField
    private String RequestSign;

    public String getRequestSign() {
        return RequestSign;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public String getName() {
        return name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }
}

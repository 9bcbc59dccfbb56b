/*
 * Maps one row of the ORMLite table tb_wishbean: a wish with its contents, creation time, request
 * sign, status, bless flag and bless count. Every field is private and persisted, and a
 * database-generated _id sits apart from the Id value.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName= "tb_wishbean")
public class WishBean {

    /**
     * _id has no accessor and ORMLite sets it on insert. Id carries no unique index, so duplicate
     * Id values can be stored.
     */
    @DatabaseField(generatedId = true)
    private  int _id;
    @DatabaseField
    private  int Id;
    @DatabaseField
    private String RequestSign;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    @DatabaseField
    private  int Status;

    public int getIsBless() {
        return IsBless;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    @DatabaseField
    private  int IsBless;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows.
     */
    public WishBean(){

    }

    /**
     * Sets only Contents and CreateTime; Id, Status, IsBless and BlessNums stay 0 and RequestSign
     * stays null until set.
     */
    public WishBean(String contents, String createTime) {
        Contents = contents;
        CreateTime = createTime;
    }

    public String getRequestSign() {
        return RequestSign;
    }

    public void setRequestSign(String requestSign) {
        RequestSign = requestSign;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getBlessNums() {
        return BlessNums;
    }

    public void setBlessNums(int blessNums) {
        BlessNums = blessNums;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    @DatabaseField
    private  String Contents;
    @DatabaseField
    private  int BlessNums;
    @DatabaseField
    private String CreateTime;


}

/*
 * Maps one row of the ORMLite table tb_wish_tree: a name, content, time string, bless count, Id,
 * status and bless flag. The persisted fields are public and also reachable through accessors. No
 * constructor is declared, so Java supplies the no-argument one that ORMLite uses to build rows.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName= "tb_wish_tree")
public class WishTreeBean {


   /**
    * The generated key is private with no accessor, so only ORMLite reads and sets it; Id is not
    * unique.
    */
   @DatabaseField(generatedId = true)
    private int _id;
   @DatabaseField
    public String name;
   @DatabaseField
    public String content;
   @DatabaseField
    public String time;
   @DatabaseField
    public int BlessNum;
    @DatabaseField
    public int Id;
    @DatabaseField
    public int Status;
    @DatabaseField
    public int IsBless;

    public int getIsBless() {
        return IsBless;
    }

    public void setIsBless(int isBless) {
        IsBless = isBless;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBlessNum() {
        return BlessNum;
    }

    public void setBlessNum(int blessNum) {
        BlessNum = blessNum;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}

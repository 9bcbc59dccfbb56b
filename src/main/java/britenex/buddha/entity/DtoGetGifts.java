/*
 * Maps each instance to one row of the ORMLite table tb_DtoGetGifts, where every annotated field
 * becomes a column. That includes the selection flag, so a selection saved with a row comes back
 * when the row is loaded. Getters and setters copy values without checks, and toString prints the
 * data fields for logging.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The class declares no constructor, so Java supplies the no-argument one that ORMLite needs to
 * build instances from rows. Adding a constructor with arguments also requires declaring a
 * no-argument one.
 */
@DatabaseTable(tableName = "tb_DtoGetGifts")
public class DtoGetGifts {

    /**
     * ORMLite fills this generated key when a row is created, so it is distinct from Id, which is
     * an ordinary column set by the caller and not marked unique.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private String CacheExpiredTime;
    @DatabaseField
    private int Coins;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int Moneys;
    @DatabaseField
    private String Name;
    @DatabaseField
    private int Orders;
    @DatabaseField
    private String PicUrl;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private int UpdateFlag;

    @DatabaseField
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCacheExpiredTime() {
        return CacheExpiredTime;
    }

    public void setCacheExpiredTime(String CacheExpiredTime) {
        this.CacheExpiredTime = CacheExpiredTime;
    }

    public int getCoins() {
        return Coins;
    }

    public void setCoins(int Coins) {
        this.Coins = Coins;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getMoneys() {
        return Moneys;
    }

    public void setMoneys(int Moneys) {
        this.Moneys = Moneys;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public int getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(int UpdateFlag) {
        this.UpdateFlag = UpdateFlag;
    }

    /**
     * Leaves out _id and isSelected. It also wraps the int UpdateFlag in quotes like the string
     * fields, so an unset value prints as UpdateFlag='0'.
     */
    @Override
    public String toString() {
        return "DtoGetGifts{" +
                "CacheExpiredTime='" + CacheExpiredTime + '\'' +
                ", Coins=" + Coins +
                ", Id=" + Id +
                ", Moneys=" + Moneys +
                ", Name='" + Name + '\'' +
                ", Orders=" + Orders +
                ", PicUrl='" + PicUrl + '\'' +
                ", TypeId=" + TypeId +
                ", UpdateFlag='" + UpdateFlag + '\'' +
                '}';
    }
}

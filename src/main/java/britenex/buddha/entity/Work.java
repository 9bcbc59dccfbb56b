/*
 * Maps a work item to the ORMLite table tb_Work and also carries display state. RId, TypeId,
 * ItemName and Orders are persisted with a generated _Id, while ItemId and the two show flags live
 * only in memory. equals matches items by name alone, and toString renders a JSON-style object.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName= "tb_Work")
public class Work implements Serializable {

    /**
     * ORMLite builds objects from rows through this no-argument constructor.
     */
    public Work() {
    }

    public Work(String itemName, int orders, int RId, int typeId) {
        ItemName = itemName;
        Orders = orders;
        this.RId = RId;
        TypeId = typeId;
    }

    /**
     * This constructor also sets ItemId, but ItemId has no DatabaseField, so it reads back as 0
     * after a save and a query.
     */
    public Work(String itemName, int orders, int RId, int typeId, int itemId) {
        ItemName = itemName;
        Orders = orders;
        this.RId = RId;
        TypeId = typeId;
        ItemId = itemId;
    }

    public void setItemId(int itemId) {
        this.ItemId = itemId;
    }

    public int getItemId() {
        return ItemId;
    }

    /**
     * isShowMake starts true and isShowDelete starts false; neither flag is stored in the table.
     */
    private boolean isShowMake=true;
    private boolean isShowDelete=false;
    @DatabaseField(generatedId = true)
    private int _Id;
    @DatabaseField
    private int RId;
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private String ItemName;
    @DatabaseField
    private int Orders;
    private int ItemId;

    public int get_Id() {
        return _Id;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getOrders() {
        return Orders;
    }

    public int getRId() {
        return RId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public boolean isShowMake() {
        return isShowMake;
    }

    public void set_Id(int _id) {
        this._Id = _id;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public void setOrders(int orders) {
        this.Orders = orders;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public void setTypeId(int typeId) {
        this.TypeId = typeId;
    }


    public void setShowMake(boolean showMake) {
        isShowMake = showMake;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Compares ItemName only. Two items both named "Sutra" match whatever their ids or orders, two
     * null names match, and a null name never matches a non-null one; a non-Work argument gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof Work) {
            Work send = (Work) obj;
            if(getItemName()!= null){
                return getItemName().equals(send.getItemName());
            }else if(send.getItemName() == null){
                return true;
            }
        }
        return false;
    }


    /**
     * For new Work("Sutra", 2, 5, 1) this yields
     * {"TypeId":1,"ItemName":"Sutra","RId":5,"Orders":2}. A null ItemName prints as the quoted
     * text null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"TypeId\":" + TypeId +
                ",\"ItemName\":" + "\"" + ItemName + "\"" +
                ",\"RId\":" + RId +
                ",\"Orders\":" + Orders +
                '}';
    }
}

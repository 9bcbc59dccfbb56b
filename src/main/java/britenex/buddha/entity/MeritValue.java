/*
 * Maps rows of tb_MeritValue for ORMLite, with public fields that are also exposed through getters
 * and setters. No field is marked as id or generatedId, so both _id and Id are ordinary columns.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_MeritValue")
public class MeritValue {
    /**
     * The field is named the same as the class; setMeritValue assigns it directly, and ORMLite
     * reads and writes it as the MeritValue column.
     */
    @DatabaseField
    public int MeritValue;
    /**
     * _id is set only through set_id or direct assignment; unlike the generated keys in the other
     * tables, nothing fills it automatically.
     */
    @DatabaseField
    public int _id;
    @DatabaseField
    public String Description;
    @DatabaseField
    public int Id;
    @DatabaseField
    public String ImgUrl;
    @DatabaseField
    public int MinCoinLimit;
    @DatabaseField
    public String Name;
    @DatabaseField
    public int Order;
    @DatabaseField
    public int TributeTypeId;

    public String getDescription() {
        return Description;
    }

    public int get_id() {
        return _id;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getMinCoinLimit() {
        return MinCoinLimit;
    }

    public void setMinCoinLimit(int minCoinLimit) {
        MinCoinLimit = minCoinLimit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setTributeTypeId(int tributeTypeId) {
        TributeTypeId = tributeTypeId;
    }
}

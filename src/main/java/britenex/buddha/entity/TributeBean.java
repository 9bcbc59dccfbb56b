/*
 * Maps one offering item to the ORMLite table tb_DtoTribute so items can be kept in a local
 * database. Each field marked @DatabaseField becomes a column named after that field, and callers
 * read and write the item through its getters and setters. The class declares no constructor, so
 * ORMLite uses the implicit no-argument one when building objects from rows. A row carries two
 * ids, the generated _id and a separate Id that callers set.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoTribute")
public class TributeBean {

    /**
     * CacheExpiredTime 缓存过期时间
     * ConsumeTypeId  款项类型
     * Description  供养描述
     * Duration  供养时长
     * Id  供养id
     * ImgUrl 供养图片
     * MeritValue功德值（增加值）
     * MinCoinLimit 最小的金币限额
     * Name 供养项目名称
     * Price  价格
     * UpdateFlag  更新标识
     */
    @DatabaseField(generatedId = true)
    private int  _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }


    @DatabaseField
    private String CacheExpiredTime;
    @DatabaseField
    private int ConsumeTypeId;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int Duration;
    /**
     * Id is an ordinary column with no unique or index option, so several rows may hold the same
     * Id.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String ImgUrl;
    @DatabaseField
    private int MeritValue;
    @DatabaseField
    private int MinCoinLimit;
    @DatabaseField
    private String Name;
    /**
     * Order, like Price, MinCoinLimit, MeritValue and Duration, is a plain int column that reads 0
     * when never set.
     */
    @DatabaseField
    private int Order;
    @DatabaseField
    private int Price;
    @DatabaseField
    private int TributeTypeId; // 供奉id
    /**
     * UpdateFlag and CacheExpiredTime are stored as received; nothing in this class compares them
     * or drops a row when the time passes.
     */
    @DatabaseField
    private int UpdateFlag;

    public String getCacheExpiredTime() {
        return CacheExpiredTime;
    }

    public void setCacheExpiredTime(String CacheExpiredTime) {
        this.CacheExpiredTime = CacheExpiredTime;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getMinCoinLimit() {
        return MinCoinLimit;
    }

    public void setMinCoinLimit(int MinCoinLimit) {
        this.MinCoinLimit = MinCoinLimit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int Order) {
        this.Order = Order;
    }

    public int getTributeTypeId() {
        return TributeTypeId;
    }

    public void setTributeTypeId(int TributeTypeId) {
        this.TributeTypeId = TributeTypeId;
    }

    public int getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(int UpdateFlag) {
        this.UpdateFlag = UpdateFlag;
    }
}

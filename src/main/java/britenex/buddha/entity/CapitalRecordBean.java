/*
 * Carries one record of eleven fields as plain state, read and written only through paired getters
 * and setters that apply no checks and derive no values. Each field name matches a key in the list
 * under the class header, where "string" and "0" mark the text and integer types. It implements
 * Serializable, so an instance can travel whole through Java serialization. No serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding or renaming a field
 * changes it.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalRecordBean implements Serializable {

    /**
     * ConsumeItemInfo : string
     * ConsumeMoney : 0
     * ConsumeTypeId : 0
     * CreateTime : string
     * Id : 0
     * IsAnonymous : 0
     * Memo : string
     * RId : 0
     * TempleId : 0
     * UserId : 0
     * WishContent : string
     */

    private String ConsumeItemInfo;
    /**
     * Amounts and ids are plain int values, and nothing here limits their range or sign, so a
     * negative or zero value is stored as given.
     */
    private int ConsumeMoney;
    private int ConsumeTypeId;
    /**
     * The time is kept as text and never parsed here, so its format is whatever the setter
     * received.
     */
    private String CreateTime;
    private int Id;
    /**
     * This is an int rather than a boolean, and the class gives no meaning to particular values,
     * so it accepts any number.
     */
    private int IsAnonymous;
    private String Memo;
    private int RId;
    private int TempleId;
    private int UserId;
    private String WishContent;

    public String getConsumeItemInfo() {
        return ConsumeItemInfo;
    }

    public void setConsumeItemInfo(String ConsumeItemInfo) {
        this.ConsumeItemInfo = ConsumeItemInfo;
    }

    public int getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(int ConsumeMoney) {
        this.ConsumeMoney = ConsumeMoney;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int ConsumeTypeId) {
        this.ConsumeTypeId = ConsumeTypeId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(int IsAnonymous) {
        this.IsAnonymous = IsAnonymous;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public int getRId() {
        return RId;
    }

    public void setRId(int RId) {
        this.RId = RId;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int TempleId) {
        this.TempleId = TempleId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getWishContent() {
        return WishContent;
    }

    public void setWishContent(String WishContent) {
        this.WishContent = WishContent;
    }
}

/*
 * Holds one user-level record of money totals, ids and two timestamps as ten fields behind plain
 * getters and setters. The fields are independent: no setter updates another. A total such as
 * TotalMoney is therefore not recomputed when AvailableMoney, ChargeTotalMoney or GiveTotalMoney
 * change, and callers keep any relation between them. Field names match the keys listed under the
 * class header.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class CapitalUserBean implements Serializable {

    /**
     * AvailableMoney : 0
     * CanDistillMoney : 0
     * ChargeTotalMoney : 0
     * CreateTime : string
     * GiveTotalMoney : 0
     * Id : 0
     * LastRechargeLogId : 0
     * TotalMoney : 0
     * UpdateTime : string
     * UserId : 0
     */

    private int AvailableMoney;
    /**
     * Stored as set, and nothing compares it with AvailableMoney or TotalMoney.
     */
    private int CanDistillMoney;
    private int ChargeTotalMoney;
    /**
     * CreateTime and UpdateTime are kept as unparsed text. No other setter touches UpdateTime, so
     * it changes only when it is set directly.
     */
    private String CreateTime;
    private int GiveTotalMoney;
    private int Id;
    /**
     * Holds an id number only, not the linked record, and it is zero by default when no value has
     * been set.
     */
    private int LastRechargeLogId;
    private int TotalMoney;
    private String UpdateTime;
    private int UserId;

    public int getAvailableMoney() {
        return AvailableMoney;
    }

    public void setAvailableMoney(int AvailableMoney) {
        this.AvailableMoney = AvailableMoney;
    }

    public int getCanDistillMoney() {
        return CanDistillMoney;
    }

    public void setCanDistillMoney(int CanDistillMoney) {
        this.CanDistillMoney = CanDistillMoney;
    }

    public int getChargeTotalMoney() {
        return ChargeTotalMoney;
    }

    public void setChargeTotalMoney(int ChargeTotalMoney) {
        this.ChargeTotalMoney = ChargeTotalMoney;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getGiveTotalMoney() {
        return GiveTotalMoney;
    }

    public void setGiveTotalMoney(int GiveTotalMoney) {
        this.GiveTotalMoney = GiveTotalMoney;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getLastRechargeLogId() {
        return LastRechargeLogId;
    }

    public void setLastRechargeLogId(int LastRechargeLogId) {
        this.LastRechargeLogId = LastRechargeLogId;
    }

    public int getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(int TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}

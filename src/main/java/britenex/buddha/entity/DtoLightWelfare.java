/*
 * Holds one welfare offer tied to a temple, with its schedule, counts, price and three page URLs.
 * Each value sits in a private field behind a getter and setter that only assign. It is
 * Serializable without a declared serial version, so the JVM computes one from the class shape,
 * and field changes stop earlier serialized forms from being read. No equals, hashCode or toString
 * is declared, so comparison is by identity.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DtoLightWelfare implements Serializable {
    /**
     * Times are kept as strings and never parsed here, so an EndTime before StartTime is not
     * rejected.
     */
    private String   CreateTime;
    private String   EndTime;
    private int   Id;
    private String   LighGetRewardUrl;
    private String   LightIndexUrl;
    private String   LighUserCenterUrl;
    private String   Memo;
    /**
     * A binary double, so decimal amounts such as 0.1 are stored approximately, and sums of
     * several prices can show rounding drift.
     */
    private double   Price;
    /**
     * Nothing links ReceiveNums to WelfareNums, so a receive count above the offered count is
     * accepted as is.
     */
    private int   ReceiveNums;
    private String   StartTime;
    /**
     * A plain int with no listed codes; an unset status reads 0.
     */
    private int   Status;
    private String   Temple;
    private int   TempleId;
    private String   Title;
    private int   WelfareNums;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLighGetRewardUrl() {
        return LighGetRewardUrl;
    }

    public void setLighGetRewardUrl(String lighGetRewardUrl) {
        LighGetRewardUrl = lighGetRewardUrl;
    }

    public String getLightIndexUrl() {
        return LightIndexUrl;
    }

    public void setLightIndexUrl(String lightIndexUrl) {
        LightIndexUrl = lightIndexUrl;
    }

    public String getLighUserCenterUrl() {
        return LighUserCenterUrl;
    }

    public void setLighUserCenterUrl(String lighUserCenterUrl) {
        LighUserCenterUrl = lighUserCenterUrl;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getReceiveNums() {
        return ReceiveNums;
    }

    public void setReceiveNums(int receiveNums) {
        ReceiveNums = receiveNums;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTemple() {
        return Temple;
    }

    public void setTemple(String temple) {
        Temple = temple;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int templeId) {
        TempleId = templeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getWelfareNums() {
        return WelfareNums;
    }

    public void setWelfareNums(int welfareNums) {
        WelfareNums = welfareNums;
    }
}

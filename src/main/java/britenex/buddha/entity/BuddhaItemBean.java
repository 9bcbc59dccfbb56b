/*
 * Holder for one Buddha item as ten private fields, each with a plain getter and setter; there is
 * no table mapping and no derived value.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BuddhaItemBean implements Serializable {
    private int BuddhaId;
    private String Contents;
    private int Id;
    /**
     * IsOnlyMaster is an int flag, not a boolean, and no allowed values are checked.
     */
    private int IsOnlyMaster;
    /**
     * MeritValue is stored as given; nothing here adds to it or limits it.
     */
    private int MeritValue;
    private String Name;
    /**
     * Order is a plain int that this class never uses to compare or sort items.
     */
    private int Order;
    private String PicUrl;
    private String SadhanaUrl;
    private String SubTitle;

    /**
     * BuddhaId and Id are two separate ints; setting one never changes the other.
     */
    public int getBuddhaId() {
        return BuddhaId;
    }

    public void setBuddhaId(int buddhaId) {
        BuddhaId = buddhaId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsOnlyMaster() {
        return IsOnlyMaster;
    }

    public void setIsOnlyMaster(int isOnlyMaster) {
        IsOnlyMaster = isOnlyMaster;
    }

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int meritValue) {
        MeritValue = meritValue;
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

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * SadhanaUrl and PicUrl are raw strings with no URL parsing and no default, so they stay null
     * until set.
     */
    public String getSadhanaUrl() {
        return SadhanaUrl;
    }

    public void setSadhanaUrl(String sadhanaUrl) {
        SadhanaUrl = sadhanaUrl;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }
}

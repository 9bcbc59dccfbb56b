/*
 * Holds an int price, text fields, a type id and a background URL string, plus two boolean flags
 * that start false. Getters and setters copy values in and out without checks, and instances are
 * Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DonateItemInfoBean implements Serializable{

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    private int Price;
    private String Contents;
    private String Title;
    private int ConsumeTypeId;
    private String BgUrl;
    // 是否需要输入价格
    private boolean neesInputPrice = false;
    // 是否选择
    private boolean isSelected = false;

    public boolean isNeesInputPrice() {
        return neesInputPrice;
    }

    public void setNeesInputPrice(boolean neesInputPrice) {
        this.neesInputPrice = neesInputPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Because the field is named isSelected, the setter is setSelected and the getter is
     * isSelected(), following the JavaBean pattern for booleans. The flag is not transient, so
     * serialization carries it along with the data fields.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getConsumeTypeId() {
        return ConsumeTypeId;
    }

    public void setConsumeTypeId(int consumeTypeId) {
        ConsumeTypeId = consumeTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}

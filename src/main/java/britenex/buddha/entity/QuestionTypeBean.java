package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Serializable holder for one question type, with getters and setters only. IsShow is a real
 * boolean.
 */
public class QuestionTypeBean implements Serializable {
    private String BgUrl;
    private String Descriptions;
    private int Id;
    /**
     * Its accessors are isShow and setShow, so tools that read accessor names see a property
     * called show, not IsShow.
     */
    private boolean IsShow;
    private String Name;
    /**
     * Plain int; nothing here sorts by it or checks that it is unique.
     */
    private int Orders;

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    public void setDescriptions(String descriptions) {
        Descriptions = descriptions;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }
}

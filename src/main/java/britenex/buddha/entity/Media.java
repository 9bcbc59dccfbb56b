/*
 * Describes one picture entry tied to a NewsId, with original, regular and thumbnail URLs, a
 * Description, an Orders value and an IsShow int. Fields are public and also wrapped by getters
 * and setters, so both paths change the same state.
 */
package britenex.buddha.entity;

public class Media {
    /**
     * Because the fields are public, code may assign them directly and skip the setters; the
     * setters do nothing but assign, so both routes give the same result.
     */
    public String Description;
    public int Id;
    public int IsShow;
    public int NewsId;
    public int Orders;
    public String PicOriginalUrl;
    public String PicUrl;
    public String ThumbnailUrl;

    public String getDescription() {
        return Description;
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

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public int getNewsId() {
        return NewsId;
    }

    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getPicOriginalUrl() {
        return PicOriginalUrl;
    }

    public void setPicOriginalUrl(String picOriginalUrl) {
        PicOriginalUrl = picOriginalUrl;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getThumbnailUrl() {
        return ThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        ThumbnailUrl = thumbnailUrl;
    }

    /**
     * Prints every field; String values are quoted and a null one appears as null.
     */
    @Override
    public String toString() {
        return "Media{" +
                "Description='" + Description + '\'' +
                ", Id=" + Id +
                ", IsShow=" + IsShow +
                ", NewsId=" + NewsId +
                ", Orders=" + Orders +
                ", PicOriginalUrl='" + PicOriginalUrl + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", ThumbnailUrl='" + ThumbnailUrl + '\'' +
                '}';
    }
}

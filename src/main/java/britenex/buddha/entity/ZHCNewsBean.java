/*
 * Maps one news row in the ORMLite table tb_zhcanNewsBean: title, contents, logo URL, publication
 * time, comment count, type values and a media string, with a generated _id. The in-memory Medias
 * list sits beside the stored MediaString. The class never converts one into the other, so a
 * caller that needs both must keep them in step.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "tb_zhcanNewsBean")
public class ZHCNewsBean {

    @DatabaseField(generatedId = true)
    public int _id;
    /**
     * Id has no unique index, so the same Id can be stored in more than one row.
     */
    @DatabaseField
    public int Id;
    @DatabaseField
    public String Title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The lower-case type is a persisted column separate from NewsTypeId.
     */
    @DatabaseField
    public int type;
    @DatabaseField
    public int NewsTypeId;
    @DatabaseField
    public String Contents;
    @DatabaseField
    public String LogoUrl;
    @DatabaseField
    public String PubTime;
    @DatabaseField
    public int TotalComment;
    /**
     * Stored as text, this is the only media data that survives a save and a query.
     */
    @DatabaseField
    public String MediaString;

    public String getMediaString() {
        return MediaString;
    }

    public List<Media> getMedias() {
        return Medias;
    }

    public void setMedias(List<Media> medias) {
        Medias = medias;
    }

    public void setMediaString(String mediaString) {
        MediaString = mediaString;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int NewsTypeId) {
        this.NewsTypeId = NewsTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int TotalComment) {
        this.TotalComment = TotalComment;
    }
    /**
     * Medias has no DatabaseField, so rows loaded by ORMLite have Medias null until setMedias is
     * called.
     */
    public List<Media> Medias ;


    /**
     * The label reads NewsBean rather than the class name, and the list prints through each
     * Media's own toString.
     */
    @Override
    public String toString() {
        return "NewsBean{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", type=" + type +
                ", Title='" + Title + '\'' +
                ", NewsTypeId=" + NewsTypeId +
                ", Contents='" + Contents + '\'' +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", PubTime='" + PubTime + '\'' +
                ", TotalComment=" + TotalComment +
                ", Medias=" + Medias +
                ", MediaString='" + MediaString + '\'' +
                '}';
    }
}

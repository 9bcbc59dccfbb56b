/*
 * Holds one news item as an ORMLite row of table tb_NewsBean, with public fields that the getters
 * and setters also expose. Medias and Author have no @DatabaseField, so they live only in memory.
 * MediaString is the persisted column beside Medias, and nothing in this class converts one into
 * the other, so callers must fill each one themselves.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "tb_NewsBean")
public class NewsBean {
    /**
     * Local row key that ORMLite assigns on create; it is separate from Id, which is stored only
     * as given.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public int Id;
    /**
     * Lower-case column name, unlike its neighbours; ORMLite derives column names from field
     * names, so renaming the field changes the column.
     */
    @DatabaseField
    public int type;
    @DatabaseField
    public String Title;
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
     * Not persisted, so after a read it is null unless a caller rebuilds it, for example from
     * MediaString.
     */
    public List<Media> Medias;
    @DatabaseField
    public String MediaString;
    /**
     * Not persisted, and toString leaves it out.
     */
    public String Author;

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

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

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getNewsTypeId() {
        return NewsTypeId;
    }

    public void setNewsTypeId(int newsTypeId) {
        NewsTypeId = newsTypeId;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public void setPubTime(String pubTime) {
        PubTime = pubTime;
    }

    public int getTotalComment() {
        return TotalComment;
    }

    public void setTotalComment(int totalComment) {
        TotalComment = totalComment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints Medias through the list's own toString, which calls each Media's toString; a null
     * list prints as "null".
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

/*
 * Stores one feedback entry as an ORMLite row of table tab_notes_feed_bean, and it is
 * Serializable. It has its own generated _id, plus an Id and a FeedbackId that hold only what a
 * caller sets. It links to one ReleaseNoteBean through a foreign column. Its getters and setters
 * hold no logic.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tab_notes_feed_bean")
public class ReleaseFeedbackBean implements Serializable {
    /**
     * Local key that ORMLite assigns on create; it is separate from Id and FeedbackId.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private int FeedbackId;
    @DatabaseField
    private int Id;
    @DatabaseField
    private String PicUrl;
    @DatabaseField
    private int TempleId;

    /**
     * Only the note's _id value is stored in this row. canBeNull allows feedback with no note.
     * foreignAutoCreate makes ORMLite insert a referenced note that has no id yet before inserting
     * this row, so creating feedback can also create a note. Without auto-refresh, a note read
     * back through this field holds only its id.
     */
    @DatabaseField(foreign = true, canBeNull = true, foreignAutoCreate = true, foreignColumnName = "_id")
    private ReleaseNoteBean ReleaseNoteBean;

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getFeedbackId() {
        return FeedbackId;
    }

    public void setFeedbackId(int FeedbackId) {
        this.FeedbackId = FeedbackId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public int getTempleId() {
        return TempleId;
    }

    public void setTempleId(int TempleId) {
        this.TempleId = TempleId;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public ReleaseNoteBean getReleaseNoteBean() {
        return ReleaseNoteBean;
    }

    /**
     * The field shares its name with its type, so this assignment targets the field, and the
     * lower-case parameter keeps the two apart.
     */
    public void setReleaseNoteBean(ReleaseNoteBean releaseNoteBean) {
        ReleaseNoteBean = releaseNoteBean;
    }
}

/*
 * ORMLite maps each instance to one row of the tab_rows_bean table, with every field marked
 * @DatabaseField stored as a column and _id filled in by the database on insert. The first five
 * fields are public and also have getters and setters, so callers may use either form; the rest
 * are private and go through accessors. Being Serializable, a whole row object can also be written
 * with Java serialization.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tab_rows_bean")
public class BookBean implements Serializable {
    /**
     * @描述: 以下字段是插入数据库的字段
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    public String Title = "";
    @DatabaseField
    public int ScriptureBookId;
    @DatabaseField
    public String Url;
    @DatabaseField
    public int ScriptureBookType;
    /**
     * IsDown is stored as an int rather than a boolean, and this class enforces no range on it.
     */
    @DatabaseField
    public int IsDown;

    @DatabaseField
    private int type;
    @DatabaseField
    private int TotalRead;
    @DatabaseField
    private int IsInTemple;
    @DatabaseField
    private int TotalDown;
    @DatabaseField
    private int TotalShare;
    @DatabaseField
    private String Author;
    @DatabaseField
    private int Size;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String Description;
    @DatabaseField
    private String CreateTime;
    /**
     * Stays 0 until setLastReadTime is called.
     */
    @DatabaseField
    private long lastReadTime;
    /**
     * @描述: 以上字段是插入数据库的字段
     */

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Overwrites the generated key, which ORMLite's update and delete calls use to find the row.
     */
    public void set_Id(int id) {
        this._id = id;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setScriptureBookId(int scriptureBookId) {
        this.ScriptureBookId = scriptureBookId;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public void setScriptureBookType(int scriptureBookType) {
        this.ScriptureBookType = scriptureBookType;
    }

    public void setIsDown(int isDown) {
        this.IsDown = isDown;
    }

    public int get_Id() {
        return _id;
    }

    public String getTitle() {
        return Title;
    }

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public String getUrl() {
        return Url;
    }

    public int getScriptureBookType() {
        return ScriptureBookType;
    }

    public int getIsDown() {
        return IsDown;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsInTemple() {
        return IsInTemple;
    }

    public void setIsInTemple(int isInTemple) {
        IsInTemple = isInTemple;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public int getTotalShare() {
        return TotalShare;
    }

    public void setTotalShare(int totalShare) {
        TotalShare = totalShare;
    }

    /**
     * Prints only the five public fields and type; the counters, author, size, logo, description,
     * create time and last read time are left out.
     */
    @Override
    public String toString() {
        return "BookBean{" +
                "Title='" + Title + '\'' +
                ", ScriptureBookId=" + ScriptureBookId +
                ", Url='" + Url + '\'' +
                ", ScriptureBookType=" + ScriptureBookType +
                ", IsDown=" + IsDown + "type=" + type +
                '}';
    }
}

/*
 * Maps one share setting to the tab_share table through ORMLite annotations. _id is the locally
 * generated key, while Id is a separate unique value that ShareSettingDao matches on to choose
 * between update and insert.
 */
package britenex.buddha.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_share")
public class ShareSettingBean {

    /**
     * Public so ShareSettingDao can copy a stored row's key onto an incoming bean; it is 0 on a
     * new bean until ORMLite sets it on create.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private String Contents;
    @DatabaseField
    private String Description;
    /**
     * The unique index makes the database reject a second create with the same Id, which is why
     * saveAll looks up Id before choosing create.
     */
    @DatabaseField(uniqueIndex = true)
    private int Id;
    @DatabaseField
    private String LogoUrl;
    @DatabaseField
    private String ShareName;
    @DatabaseField
    private String Url;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    @Override
    public String toString() {
        return "ShareSettingBean{" +
                "_id=" + _id +
                ", Contents='" + Contents + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", LogoUrl='" + LogoUrl + '\'' +
                ", ShareName='" + ShareName + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}

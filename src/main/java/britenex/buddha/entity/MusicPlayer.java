/*
 * Maps one row of tb_MusicPlayer for ORMLite: Title, Singer, Url and other descriptive columns,
 * plus a download task id, a local savePath with a downloadComplete flag, a LastPlayTime and the
 * MorningEveningClasses and BuddhaMachine booleans. ORMLite assigns _id on create, while equals
 * and hashCode look only at Url. As a result, two objects with different _id values but the same
 * Url compare equal and collapse into one entry in a HashSet or as a HashMap key.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_MusicPlayer")
public class MusicPlayer {

    /**
     * Generated key, 0 until ORMLite stores the object; it plays no part in equality.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private int DownloadTaskId;
    /**
     * CreateTime is kept as text while LastPlayTime is a long, so ordering by LastPlayTime is
     * numeric but CreateTime sorts as a string.
     */
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private long LastPlayTime;
    @DatabaseField
    private String Description;
    @DatabaseField
    private int Id;
    @DatabaseField
    private int SanskritSoundTypeId;
    @DatabaseField
    private String Singer;
    @DatabaseField
    private int Size;
    @DatabaseField
    private String SongWordsUrl;
    @DatabaseField
    private String Title;
    @DatabaseField
    private int TotalDown;
    @DatabaseField
    private String Url;
    /**
     * MorningEveningClasses, downloadComplete and BuddhaMachine are boolean columns that start as
     * false on a new object.
     */
    @DatabaseField
    private boolean MorningEveningClasses;

    @DatabaseField
    private String savePath;
    @DatabaseField
    private boolean downloadComplete;
    @DatabaseField
    private boolean BuddhaMachine;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public long getLastPlayTime() {
        return LastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        LastPlayTime = lastPlayTime;
    }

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

    public int getSanskritSoundTypeId() {
        return SanskritSoundTypeId;
    }

    public void setSanskritSoundTypeId(int sanskritSoundTypeId) {
        SanskritSoundTypeId = sanskritSoundTypeId;
    }

    public String getSinger() {
        return Singer;
    }

    public void setSinger(String singer) {
        Singer = singer;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int size) {
        Size = size;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public void setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
    }

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public void setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
    }

    /**
     * Equality is decided by Url alone, including when both Urls are null; for example, a row
     * loaded from the table and a fresh object with the same Url but every other field empty
     * compare equal.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals a
        // MusicPlayer even with the same Url.
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        MusicPlayer MusicPlayer = ( MusicPlayer ) o;

        return Url != null ? Url.equals( MusicPlayer.Url ) : MusicPlayer.Url == null;

    }

    /**
     * Hashes Url only, matching equals; a null Url hashes to 0. Changing Url on an object already
     * inside a hash-based collection leaves it in the wrong bucket, so set Url before adding it.
     */
    @Override
    public int hashCode() {return Url != null ? Url.hashCode() : 0;}

    /**
     * Lists every persisted field except LastPlayTime; quoted String values print as null when
     * unset.
     */
    @Override
    public String toString() {
        return "MusicPlayer{"
                + "_id="
                + _id
                + ", DownloadTaskId="
                + DownloadTaskId
                + ", CreateTime='"
                + CreateTime
                + '\''
                + ", Description='"
                + Description
                + '\''
                + ", Id="
                + Id
                + ", SanskritSoundTypeId="
                + SanskritSoundTypeId
                + ", Singer='"
                + Singer
                + '\''
                + ", Size="
                + Size
                + ", SongWordsUrl='"
                + SongWordsUrl
                + '\''
                + ", Title='"
                + Title
                + '\''
                + ", TotalDown="
                + TotalDown
                + ", Url='"
                + Url
                + '\''
                + ", savePath='"
                + savePath
                + '\''
                + ", downloadComplete="
                + downloadComplete
                + ", MorningEveningClasses="
                + MorningEveningClasses
                + ", BuddhaMachine="
                + BuddhaMachine
                + '}';
    }
}

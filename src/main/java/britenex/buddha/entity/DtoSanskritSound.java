/*
 * Describes one chant audio item and its local download, and is both an ORMLite row in
 * tb_DtoSanskritSound and a Serializable object. Fields marked @DatabaseField survive a reload:
 * the server data (title, singer, URLs, size, counts), the local save path, the completion flag
 * and the download task id. The unannotated fields live only in memory and return to their
 * defaults when a row is read: the play and download-list flags, bytes received so far, the status
 * label, the expanded flag and TotalAudition. None of the fields is transient, so all of them
 * still travel through Java serialization.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 梵音类实体
 *
 */
@DatabaseTable(tableName = "tb_DtoSanskritSound")
public class DtoSanskritSound implements Serializable {
    /**
     * Declaring the id stops Java serialization from computing one from the class shape.
     * Compatible field edits then do not reject previously serialized copies.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Local key assigned by the database on insert, separate from the server Id and reached
     * through get_id and set_id.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    public int getTotalAudition() {
        return TotalAudition;
    }

    public void setTotalAudition(int totalAudition) {
        TotalAudition = totalAudition;
    }

    /**
     * Not a column, so it is 0 on every object loaded from the table.
     */
    private int TotalAudition;

    public boolean isDownLoadList() {
        return isDownLoadList;
    }

    /**
     * Neither this flag nor isPlay is stored, so a reloaded row reports false for both whatever
     * state it was saved in.
     */
    public void setDownLoadList(boolean isDownLoadList) {
        this.isDownLoadList = isDownLoadList;
    }

    /**
     * 加入下载列表
     */
    private boolean isDownLoadList;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * 本地音频是否正在播放
     */
    private boolean isPlay;

    public boolean isBuddhaMachine() {
        return BuddhaMachine;
    }

    public void setBuddhaMachine(boolean buddhaMachine) {
        BuddhaMachine = buddhaMachine;
    }

    /**
     * true表示是佛机梵音
     */
    @DatabaseField
    private boolean BuddhaMachine;

    public boolean isMorningEveningClasses() {
        return MorningEveningClasses;
    }

    public void setMorningEveningClasses(boolean morningEveningClasses) {
        MorningEveningClasses = morningEveningClasses;
    }

    /**
     * downType starts as the waiting label. It is not a column, so every object loaded from the
     * table gets that label back.
     */
    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }

    /**
     * soFarBytes is an int, so it can count only up to 2,147,483,647 bytes. It is not stored and
     * reads 0 after a reload.
     */
    public int getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    /**
     * 文件已经下载下来的大小
     */
    private int soFarBytes;

    /**
     * true表示是早晚功课
     */
    @DatabaseField
    private boolean MorningEveningClasses;

    /**
     * 如果是是等待中等信息
     */
    private String downType = "等待中...";

    /**
     * Stored, so a reloaded row still carries its task id; it is 0 until set.
     */
    @DatabaseField
    private int DownloadTaskId;// 下载任务id

    public int getDownloadTaskId() {
        return DownloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        DownloadTaskId = downloadTaskId;
    }

    /**
     * 是否展开(仅修法中用)
     */
    private boolean isSpread;

    /**
     * isSpread is memory-only and reads false after a reload.
     */
    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean isSpread) {
        this.isSpread = isSpread;
    }

    @DatabaseField
    private String CreateTime;// ": "time",

    @DatabaseField
    private String Description;// ": "描述",

    /**
     * Server id, kept apart from the local _id key.
     */
    @DatabaseField
    private int Id;// ": 0; //自增Id

    @DatabaseField
    private int SanskritSoundTypeId;// 梵音类型

    @DatabaseField
    private String Singer;// ": "演唱者",
    @DatabaseField
    private int Size;// ": 0,
    @DatabaseField
    private String SongWordsUrl;// ": "心经歌词链接 ",

    @DatabaseField
    private String Title;// ": "标题"

    @DatabaseField
    private int TotalDown;// ": 0

    @DatabaseField
    private String Url;// ": "音频文件链接 "

    /**
     * savePath and downloadComplete are both stored, so after a restart a finished item still has
     * its local file path and its completion flag.
     */
    @DatabaseField
    private String savePath;

    @DatabaseField
    private boolean downloadComplete;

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

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public boolean isDownloadComplete() {
        return downloadComplete;
    }

    public void setDownloadComplete(boolean downloadComplete) {
        this.downloadComplete = downloadComplete;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    @Override
    public String toString() {
        // Includes both stored and memory-only fields, _id first, so one log line shows download
        // and play state together.
        return "DtoSanskritSound{" +
                "_id=" + _id +
                ", DownloadTaskId=" + DownloadTaskId +
                ", CreateTime='" + CreateTime + '\'' +
                ", Description='" + Description + '\'' +
                ", Id=" + Id +
                ", SanskritSoundTypeId=" + SanskritSoundTypeId +
                ", Singer='" + Singer + '\'' +
                ", Size=" + Size +
                ", SongWordsUrl='" + SongWordsUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", TotalDown=" + TotalDown +
                ", Url='" + Url + '\'' +
                ", savePath='" + savePath + '\'' +
                ", downloadComplete=" + downloadComplete +
                ", MorningEveningClasses=" + MorningEveningClasses +
                ", BuddhaMachine=" + BuddhaMachine +
                ", isSpread=" + isSpread +
                ", soFarBytes=" + soFarBytes +
                ", downType='" + downType + '\'' +
                ", isPlay=" + isPlay +
                ", isDownLoadList=" + isDownLoadList +
                '}';
    }
}

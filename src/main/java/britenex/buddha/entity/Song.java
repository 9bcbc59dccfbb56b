/*
 * Maps one row of the ORMLite table tb_song: each field marked @DatabaseField is a column, and the
 * getters and setters read and write those fields directly. Implementing Serializable lets a whole
 * Song travel in an Intent or Bundle.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A song of the old music player kept locally: the backend's music id and url, its lyrics, list
 * type, download state and the play lists it is on (their names, each between commas).
 */
@DatabaseTable(tableName = "tb_song")
public class Song implements Serializable {

    /**
     * ORMLite assigns this on insert, so a new Song holds 0 until it has been stored. It is the
     * row key, separate from the backend's music id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * SongDao looks songs up by this column, not by id. It is not declared unique, so nothing at
     * the table level stops two rows sharing a music id.
     */
    @DatabaseField
    private int music_id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String artist;
    @DatabaseField
    private int size;
    @DatabaseField
    private String netUrl;
    @DatabaseField
    private String lyricPath;
    @DatabaseField
    private int type;
    @DatabaseField
    private int durationTime;
    @DatabaseField
    private boolean isDownFinish;
    @DatabaseField
    private boolean isStartorStopDownload;
    /**
     * Every play list name sits in this one text column, so whether a song is in a list is decided
     * by matching text here rather than through a join table.
     */
    @DatabaseField
    private String playerList;
    /** Ticked in a list on screen; not stored. */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getLyricPath() {
        return lyricPath;
    }

    public void setLyricPath(String lyricPath) {
        this.lyricPath = lyricPath;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public boolean isDownFinish() {
        return isDownFinish;
    }

    public void setDownFinish(boolean downFinish) {
        isDownFinish = downFinish;
    }

    public void setIsStartorStopDownload(boolean isStartorStopDownload) {
        this.isStartorStopDownload = isStartorStopDownload;
    }

    public String getPlayerList() {
        return playerList;
    }

    public void setPlayerList(String playerList) {
        this.playerList = playerList;
    }

    public boolean isChecked() {
        return checked;
    }
}

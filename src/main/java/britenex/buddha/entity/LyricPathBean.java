/*
 * Maps a music id to a remote score address and its downloaded local copy in the ORMLite table
 * tb_LyricPathBean. _id is generated on insert, and since no constructor is declared, ORMLite uses
 * the implicit no-argument one.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 曲谱本地地址
 * 位置:britenex.buddha.entity
 */
@DatabaseTable(tableName = "tb_LyricPathBean")
public class LyricPathBean {
    @DatabaseField(generatedId = true)
    private int _id; //主键
    /**
     * Not marked unique or indexed, so the table can hold several rows with the same music_id.
     */
    @DatabaseField
    private int music_id;
    @DatabaseField
    private String localSongWordsUrl; //曲谱本地地址
    @DatabaseField
    private String SongWordsUrl; //曲谱地址（远程）


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getLocalSongWordsUrl() {
        return localSongWordsUrl;
    }

    public void setLocalSongWordsUrl(String localSongWordsUrl) {
        this.localSongWordsUrl = localSongWordsUrl;
    }

    public String getSongWordsUrl() {
        return SongWordsUrl;
    }

    public void setSongWordsUrl(String songWordsUrl) {
        SongWordsUrl = songWordsUrl;
    }
}

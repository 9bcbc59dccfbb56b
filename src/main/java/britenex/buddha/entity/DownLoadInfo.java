/*
 * Stores one music download as an ORMLite row in tb_downLoadInfo: the music id, the source url and
 * the number of bytes received so far. ThreadInfo rows refer to it through their downLoadInfoId.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A music download: the music it is for, its url and how many bytes have arrived.
 */
@DatabaseTable(tableName = "tb_downLoadInfo")
public class DownLoadInfo {

    /**
     * ORMLite fills this in when the row is created, so a new object reads 0 until it is saved; no
     * setter exists.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int music_id;
    @DatabaseField
    private String url;
    @DatabaseField
    private int completeSize;

    public int getId() {
        return id;
    }

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }
}

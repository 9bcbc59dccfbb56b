/*
 * Stores one download thread as an ORMLite row in tb_threadInfo: the DownLoadInfo it belongs to
 * and the byte offset in the file where its part starts.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One download thread of a DownLoadInfo: where in the file it starts.
 */
@DatabaseTable(tableName = "tb_threadInfo")
public class ThreadInfo {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Holds the owning DownLoadInfo's id as a plain int column; there is no foreign-key mapping.
     */
    @DatabaseField
    private int downLoadInfoId;
    @DatabaseField
    private int startPosition;

    public int getId() {
        return id;
    }

    public int getDownLoadInfoId() {
        return downLoadInfoId;
    }

    public void setDownLoadInfoId(int downLoadInfoId) {
        this.downLoadInfoId = downLoadInfoId;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}

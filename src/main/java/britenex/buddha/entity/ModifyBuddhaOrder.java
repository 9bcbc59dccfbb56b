package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A replacement of a Buddha in the temple not yet sent to the backend: the Buddha taken out, the
 * one put in, its position and when it was made (its key for deletion).
 */
@DatabaseTable(tableName = "tb_modifyBuddhaOrder")
public class ModifyBuddhaOrder {

    /**
     * Deletion goes by time, not by this generated id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int position;
    @DatabaseField
    private int oldId;
    @DatabaseField
    private int newId;
    /**
     * The key for deleting this row once it is sent, so two replacements with the same time would
     * be deleted together.
     */
    @DatabaseField
    private long time;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public int getNewId() {
        return newId;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

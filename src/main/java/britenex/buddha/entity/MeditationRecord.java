package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A meditation session kept until the backend has taken it: when it began and ended
 * ("yyyy-MM-dd HH:mm").
 */
@DatabaseTable(tableName = "tb_meditationRecord")
public class MeditationRecord {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Kept at minute precision, so two sessions begun in the same minute have the same start text.
     */
    @DatabaseField
    private String startTime;
    @DatabaseField
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

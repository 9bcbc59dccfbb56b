/*
 * Maps one row of the ORMLite table tb_TributeType. It holds four integer values keyed by Id, and
 * a generated _id serves as the database key. The fields are public and also have getters and
 * setters, so either route reads and writes the same state.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_TributeType")
public class TributeType {

    @DatabaseField(generatedId = true)
    public  int _id;

    @DatabaseField
    public int Duration;
    /**
     * The unique index makes the database reject a second row with the same Id, while ORMLite
     * fills in _id on insert.
     */
    @DatabaseField(uniqueIndex = true)
    public int Id;
    @DatabaseField
    public int IntervalMinute;
    @DatabaseField
    public int MeritValue;

    public int getMeritValue() {
        return MeritValue;
    }

    public void setMeritValue(int MeritValue) {
        this.MeritValue = MeritValue;
    }

    public int getIntervalMinute() {
        return IntervalMinute;
    }

    public void setIntervalMinute(int IntervalMinute) {
        this.IntervalMinute = IntervalMinute;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    @Override
    public String toString() {
        return "TributeType{" +
                "Duration=" + Duration +
                ", Id=" + Id +
                ", IntervalMinute=" + IntervalMinute +
                ", MeritValue=" + MeritValue +
                '}';
    }
}

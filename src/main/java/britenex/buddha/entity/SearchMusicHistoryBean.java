/*
 * Stores one search keyword as a row of the ORMLite table "tab_history_search_bean", with a count
 * and a long timestamp beside it. ORMLite reads and writes the annotated fields, and the getters
 * and setters expose the same values to other code.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_history_search_bean")
public class SearchMusicHistoryBean {

    /**
     * The database assigns this key on insert, so a new object holds 0 until it has been saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    public String KeyWords;
    @DatabaseField
    public int Times;          // 出现的次数
    /**
     * Kept as a long column, so a millisecond clock value fits without overflow.
     */
    @DatabaseField
    public long timeMillis;

    @Override
    public String toString() {
        return "SearchMusicHistoryBean{" +
                "id=" + id +
                ", KeyWords='" + KeyWords + '\'' +
                ", Times=" + Times +
                "', timeMillis=" + timeMillis +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}

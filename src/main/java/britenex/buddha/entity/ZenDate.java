/*
 * Plain data holder for one record of six values, two text and four integer, each read and written
 * only through its getter and setter pair.
 */
package britenex.buddha.entity;

public class ZenDate {
    /**
     * Setters store values as given with no checks; until set, the String fields are null and the
     * int fields are 0, so callers must handle null text values.
     */
    private String CreateTime;
    private int Times;
    private int TotalDuration;
    private int TotalMinutes; //分钟
    private String date;
    private int state;

    public int getTotalDuration() {
        return TotalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        TotalDuration = totalDuration;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public int getTimes() {
        return Times;
    }

    public void setTimes(int times) {
        Times = times;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

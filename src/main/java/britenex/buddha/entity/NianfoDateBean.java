/*
 * Plain holder pairing a day label string with a long date-time value; it has no persistence
 * mapping, and nothing keeps the two values consistent.
 */
package britenex.buddha.entity;

public class NianfoDateBean {
    private String Day;
    private long DateTime;


    public void setDay(String day) {
        Day = day;
    }

    public void setDateTime(long dateTime) {
        DateTime = dateTime;
    }

    public String getDay() {
        return Day;
    }

    public long getDateTime() {
        return DateTime;
    }
}

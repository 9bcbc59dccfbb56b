/*
 * Holds a Calendar's year, month and day as plain ints taken once at construction, so later
 * changes to that Calendar do not reach it.
 */
package britenex.buddha.utils;

import android.content.Context;

import java.util.Calendar;

/**
 * The Gregorian date of a day: year, month 1 to 12 and day of the month.
 */
public class Solar {

    private int year;
    private int month;
    private int day;

    public Solar(Context context, Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January becomes 1; toString prints month 3 day 7 as
        // "-3-7", with no zero padding.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getSolarDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}

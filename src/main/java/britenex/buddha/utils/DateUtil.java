package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time strings in the formats the backend and the screens use
 * ("yyyy-MM-dd HH:mm:ss" for stored times), and the differences between them.
 */
public class DateUtil {

    /**
     * SimpleDateFormat is not thread-safe; these shared instances should be used from one thread
     * at a time. The locale is fixed when the class loads.
     */
    public static final SimpleDateFormat FORMAT_MILLIS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_MONTH = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** The backend's time stamps, as FORMAT_SECOND. */
    public static final SimpleDateFormat DATE_FORMAT = FORMAT_SECOND;
    public static final SimpleDateFormat secondFormat = FORMAT_SECOND;

    /** Units of toUnits and isDiffAtLeast. */
    public static final int UNIT_SECOND = 0;
    public static final int UNIT_MINUTE = 1;
    public static final int UNIT_HOUR = 2;
    public static final int UNIT_DAY = 3;

    /**
     * This is a long, so minutes * MINUTE is computed in long and does not overflow int.
     */
    private static final long MINUTE = 60 * 1000L;

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String getCurrentTime(SimpleDateFormat format) {
        return formatNow(format);
    }

    public static String getNowDateTime() {
        return formatNow(FORMAT_SECOND);
    }

    public static String getNowDateTimeString() {
        return formatNow(FORMAT_SECOND);
    }

    public static String getNowMinute() {
        return formatNow(FORMAT_MINUTE);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Milliseconds of the time; 0 when the text does not parse.
     */
    public static long parseTime(String time, SimpleDateFormat format) {
        try {
            // A null text lands in the catch as well. A result of 0 is the epoch, so callers treat
            // unparsable text as 1970.
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The time written in another format; the text itself when it does not parse.
     */
    public static String convertDateFormat(String time, SimpleDateFormat from, SimpleDateFormat to) {
        try {
            return to.format(from.parse(time));
        } catch (ParseException | NullPointerException e) {
            // The original text is returned, so a display never shows an empty field.
            return time;
        }
    }

    public static String formatDate(String time, SimpleDateFormat from, SimpleDateFormat to) {
        return convertDateFormat(time, from, to);
    }

    /**
     * Whole units (UNIT_SECOND .. UNIT_DAY) in a span of milliseconds.
     */
    public static long toUnits(long millis, int unit) {
        switch (unit) {
            case UNIT_SECOND:
                return millis / 1000;
            case UNIT_MINUTE:
                return millis / MINUTE;
            case UNIT_HOUR:
                return millis / (60 * MINUTE);
            // Any unit other than the first three counts as days.
            default:
                return millis / (24 * 60 * MINUTE);
        }
    }

    /**
     * True while the span of minutes that started at time (FORMAT_SECOND) is still running.
     */
    public static boolean toUnits(String time, int minutes) {
        // This overload has the same name but returns a boolean: the inverse of
        // isOlderThanMinutes.
        return !isOlderThanMinutes(time, minutes);
    }

    /**
     * True when time (FORMAT_SECOND) lies more than the given minutes before now; with 0, when
     * it is past.
     */
    public static boolean isOlderThanMinutes(String time, int minutes) {
        // Unparsable text is taken as 1970, so this is then true.
        return System.currentTimeMillis() > parseTime(time, FORMAT_SECOND) + minutes * MINUTE;
    }

    /**
     * Milliseconds left of a span of minutes that started at time (FORMAT_SECOND).
     */
    public static long getRemainingMillis(String time, int minutes) {
        // This is negative once the span is over. Example: start 10:00, 30 minutes, now 10:20
        // gives 600000.
        return parseTime(time, FORMAT_SECOND) + minutes * MINUTE - System.currentTimeMillis();
    }

    public static long getMinutesSince(String time) {
        // Integer division truncates: 119 seconds count as 1 minute.
        return (System.currentTimeMillis() - parseTime(time, FORMAT_SECOND)) / MINUTE;
    }

    /**
     * True when end lies at least amount units (UNIT_SECOND .. UNIT_DAY) after start.
     */
    public static boolean isDiffAtLeast(String start, String end, int amount, SimpleDateFormat format, int unit) {
        // Whole units truncate: 23 h 59 min is 0 days. If only start fails to parse, the
        // difference is counted from 1970.
        return toUnits(parseTime(end, format) - parseTime(start, format), unit) >= amount;
    }

    public static boolean isAtLeastOneDayApart(String start, String end) {
        return isDiffAtLeast(start, end, 1, FORMAT_SECOND, UNIT_DAY);
    }

    /**
     * Minutes as hours and minutes, e.g. 100 gives "1h 40 min".
     */
    public static String formatRemainingTime(Context context, long minutes) {
        // Negative minutes also fall here and are shown as is.
        if (minutes < 60) {
            return minutes + context.getString(R.string.minute);
        }
        // Example: 100 gives 100 / 60 = 1 hour, then " ", then 100 % 60 = 40 minutes.
        return minutes / 60 + context.getString(R.string.hour) + " " + minutes % 60 + context.getString(R.string.minute);
    }

    /**
     * Midnight at the start of today, in milliseconds.
     */
    public static Long getTodayStart() {
        // This is the start of today in the device's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries over into months and years: 3 days before March 1 falls
        // in February.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    /**
     * Day of the month of the day that lies the given days back (negative: ahead), e.g. "07".
     */
    public static String getDateDaysAgo(int days) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(daysAgo(days).getTime());
    }

    /**
     * That day as FORMAT_DAY, e.g. "2017-03-07".
     */
    public static String getDateStringDaysAgo(int days) {
        return FORMAT_DAY.format(daysAgo(days).getTime());
    }

    /**
     * Full years since the birthday (FORMAT_DAY, a time may follow); 0 when it does not parse.
     */
    public static int getAge(String birthday) {
        // SimpleDateFormat.parse(String) reads only the leading date, so a trailing time is
        // ignored.
        long time = parseTime(birthday, FORMAT_DAY);
        if (time == 0) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // If this year's birthday has not come yet, one year is taken off. Born 2000-05-10, on
        // 2024-05-09 the age is 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}

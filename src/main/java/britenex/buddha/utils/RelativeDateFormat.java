/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a short age text built from resource strings. Once the
 * time is 30 days old it gives the formatted date instead, and getRelativeTime is the same call
 * under a second name.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

/**
 * A backend time ("yyyy-MM-dd HH:mm:ss") told relative to now: "5 min ago", "3h ago", "2d ago",
 * and from 30 days on its date ("2017-03-07").
 */
public class RelativeDateFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatRelativeDateString(Context context, String time) {
        long millis = DateUtil.parseTime(time, DateUtil.FORMAT_SECOND);
        // A parse result of 0 is taken as unreadable, so the raw string, or "" for null, is shown
        // instead.
        if (millis == 0) {
            return time == null ? "" : time;
        }
        long delta = System.currentTimeMillis() - millis;
        String ago = context.getString(R.string.gx_before);
        if (delta < HOUR) {
            // Under an hour the count is at least 1 minute: 30 seconds, or a time slightly in the
            // future, gives 0 or less and is raised to 1.
            return Math.max(1, delta / MINUTE) + context.getString(R.string.minute) + ago;
        }
        if (delta < DAY) {
            return delta / HOUR + context.getString(R.string.hour) + ago;
        }
        if (delta < 30 * DAY) {
            return delta / DAY + context.getString(R.string.day) + ago;
        }
        return DateUtil.FORMAT_DAY.format(millis);
    }

    public static String getRelativeTime(Context context, String time) {
        return formatRelativeDateString(context, time);
    }
}

/*
 * Stores settings as key and value pairs in one private SharedPreferences file, and every read and
 * write goes through getPrefs. Plain strings are read with "" when absent and written by key
 * through several same-behaving aliases. The meditation reminder switch, the reminder time, the
 * session length and the music path each have their own fixed key and default.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept between runs (cache signatures, the process tag) and the meditation settings,
 * in the app's private "preferences" file.
 */
public class PreferencesUtils {

    private static final String FILE = "preferences";
    private static final String REMIND_SWITCH = "meditation_remind_switch";
    private static final String REMIND_HOUR = "meditation_remind_hour";
    private static final String REMIND_MINUTE = "meditation_remind_minute";
    private static final String MEDITATION_MINUTES = "meditation_minutes";
    private static final String MEDITATION_MUSIC_PATH = "meditation_music_path";
    private static final String PROCESS_TAG = "process_tag";
    /** A meditation session lasts this many minutes unless set otherwise. */
    public static final int DEFAULT_MEDITATION_MINUTES = 30;

    private static SharedPreferences getPrefs(Context context) {
        // Going through the application context opens the same file whatever context the caller
        // passes.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A key that was never written reads as "", so callers need not check for null.
        return getPrefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before returning. Its success result is dropped.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * getValue, readPreference, putValue and savePreference just forward to getString and
     * putString.
     */
    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String readPreference(Context context, String key) {
        return getString(context, key);
    }

    public static void savePreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void saveProcessTag(Context context, String tag) {
        putString(context, PROCESS_TAG, tag);
    }

    /**
     * 0 when the daily meditation reminder is off (the default), 1 when it is on.
     */
    public static int getRemindSwitch(Context context) {
        return getPrefs(context).getInt(REMIND_SWITCH, 0);
    }

    public static void setRemindSwitch(Context context, int value) {
        // The value is stored as given; only 0 and 1 have a meaning to getRemindSwitch.
        getPrefs(context).edit().putInt(REMIND_SWITCH, value).commit();
    }

    public static void saveRemindTime(Context context, int hour, int minute) {
        // Hour and minute go into one commit, so both change together.
        getPrefs(context).edit().putInt(REMIND_HOUR, hour).putInt(REMIND_MINUTE, minute).commit();
    }

    public static int getRemindHour(Context context) {
        // With no reminder time saved, the hour and minute both read 0, which means 00:00.
        return getPrefs(context).getInt(REMIND_HOUR, 0);
    }

    public static int getRemindMinute(Context context) {
        return getPrefs(context).getInt(REMIND_MINUTE, 0);
    }

    public static int getMeditationMinutes(Context context) {
        return getPrefs(context).getInt(MEDITATION_MINUTES, DEFAULT_MEDITATION_MINUTES);
    }

    public static int getMeditationDuration(Context context) {
        return getMeditationMinutes(context);
    }

    /**
     * The music a session plays; "" when none was chosen.
     */
    public static String getMeditationMusicPath(Context context) {
        return getPrefs(context).getString(MEDITATION_MUSIC_PATH, "");
    }
}

package britenex.buddha.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Names for the perpetual calendar: stems and branches, solar terms, week days, the Buddhist
 * festival days and the traditional and public festivals.
 */
public class CalendarUtils {

    private static final String[] STEMS = {"Jia", "Yi", "Bing", "Ding", "Wu", "Ji", "Geng", "Xin", "Ren", "Gui"};
    private static final String[] BRANCHES = {"zi", "chou", "yin", "mao", "chen", "si", "wu", "wei", "shen", "you", "xu", "hai"};

    private static final String[] SOLAR_TERMS = {"Minor Cold", "Major Cold", "Start of Spring", "Rain Water",
            "Awakening of Insects", "Spring Equinox", "Clear and Bright", "Grain Rain", "Start of Summer",
            "Grain Buds", "Grain in Ear", "Summer Solstice", "Minor Heat", "Major Heat", "Start of Autumn",
            "End of Heat", "White Dew", "Autumn Equinox", "Cold Dew", "Frost's Descent", "Start of Winter",
            "Minor Snow", "Major Snow", "Winter Solstice"};
    /** Minutes from the year's start (as 1900 counts it) to each solar term. */
    private static final int[] TERM_MINUTES = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921,
            173149, 195551, 218072, 240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447,
            419210, 440795, 462224, 483532, 504758};

    /** Lunar month, day and name of the Buddhist festival days. */
    private static final Object[][] BUDDHIST_FESTIVALS = {
            {1, 1, "Maitreya Buddha's Birthday"},
            {2, 8, "Shakyamuni Buddha's Renunciation"},
            {2, 15, "Shakyamuni Buddha's Nirvana"},
            {2, 19, "Guanyin Bodhisattva's Birthday"},
            {2, 21, "Samantabhadra Bodhisattva's Birthday"},
            {4, 4, "Manjushri Bodhisattva's Birthday"},
            {4, 8, "Shakyamuni Buddha's Birthday"},
            {6, 19, "Guanyin Bodhisattva's Enlightenment"},
            {7, 13, "Mahasthamaprapta Bodhisattva's Birthday"},
            {7, 15, "Ullambana"},
            {7, 30, "Ksitigarbha Bodhisattva's Birthday"},
            {9, 19, "Guanyin Bodhisattva's Renunciation"},
            {9, 30, "Medicine Buddha's Birthday"},
            {11, 17, "Amitabha Buddha's Birthday"},
            {12, 8, "Shakyamuni Buddha's Enlightenment"}};
    /** Lunar month, day and name of the traditional festivals. */
    private static final Object[][] LUNAR_FESTIVALS = {
            {1, 1, "Spring Festival"}, {1, 15, "Lantern Festival"}, {5, 5, "Dragon Boat Festival"},
            {7, 7, "Qixi Festival"}, {8, 15, "Mid-Autumn Festival"}, {9, 9, "Double Ninth Festival"},
            {12, 8, "Laba Festival"}};
    /** Month, day and name of the public holidays of the Gregorian calendar. */
    private static final Object[][] SOLAR_FESTIVALS = {
            {1, 1, "New Year's Day"}, {5, 1, "Labour Day"}, {10, 1, "National Day"}, {12, 25, "Christmas"}};

    /**
     * The stem and branch of a place in the sixty-fold cycle: 0 gives "Jiazi", 40 "Jiachen".
     */
    public static String getEarthlyBranch(int cyclical) {
        return STEMS[cyclical % 10] + BRANCHES[cyclical % 12];
    }

    /**
     * The Buddhist festival on that day's lunar date; "" when there is none.
     */
    public static String getLunarFestival(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Lunar lunar = new Lunar(context, calendar);
        return lunar.isLeap() ? "" : find(BUDDHIST_FESTIVALS, lunar.getMonth(), lunar.getDay());
    }

    /**
     * The traditional festival of the lunar date, else the holiday of the Gregorian date; "" when
     * there is none.
     */
    public static String getChineseFestival(Lunar lunar, Solar solar) {
        String festival = lunar.isLeap() ? "" : find(LUNAR_FESTIVALS, lunar.getMonth(), lunar.getDay());
        return festival.length() > 0 ? festival : find(SOLAR_FESTIVALS, solar.getMonth(), solar.getDay());
    }

    private static String find(Object[][] festivals, int month, int day) {
        for (Object[] festival : festivals) {
            if ((Integer) festival[0] == month && (Integer) festival[1] == day) {
                return (String) festival[2];
            }
        }
        return "";
    }

    /**
     * The solar term that falls on the day; "" when none does.
     */
    public static String getSolarTerm(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        for (int n = month * 2; n <= month * 2 + 1; n++) {
            if (termDay(year, n) == day) {
                return SOLAR_TERMS[n];
            }
        }
        return "";
    }

    /** Day of the month of the solar term n (0: Minor Cold) in that year. */
    private static int termDay(int year, int n) {
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, 0, 6, 2, 5);
        long millis = (long) (31556925974.7 * (year - 1900)) + TERM_MINUTES[n] * 60000L + base.getTimeInMillis();
        Calendar term = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        term.setTimeInMillis(millis);
        return term.get(Calendar.DAY_OF_MONTH);
    }

    /** The name of the week day, e.g. "Monday". */
    public static String getWeekDay(Context context, Calendar calendar) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
    }
}

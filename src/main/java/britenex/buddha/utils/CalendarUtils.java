package britenex.buddha.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Names for the perpetual calendar: stems and branches, solar terms, week days, the Buddhist
 * festival days and the traditional and public festivals.
 */
public class CalendarUtils {

    /**
     * The stems repeat every 10 and the branches every 12, so together they run through 60
     * distinct pairs.
     */
    private static final String[] STEMS = {"Jia", "Yi", "Bing", "Ding", "Wu", "Ji", "Geng", "Xin", "Ren", "Gui"};
    private static final String[] BRANCHES = {"zi", "chou", "yin", "mao", "chen", "si", "wu", "wei", "shen", "you", "xu", "hai"};

    private static final String[] SOLAR_TERMS = {"Minor Cold", "Major Cold", "Start of Spring", "Rain Water",
            "Awakening of Insects", "Spring Equinox", "Clear and Bright", "Grain Rain", "Start of Summer",
            "Grain Buds", "Grain in Ear", "Summer Solstice", "Minor Heat", "Major Heat", "Start of Autumn",
            "End of Heat", "White Dew", "Autumn Equinox", "Cold Dew", "Frost's Descent", "Start of Winter",
            "Minor Snow", "Major Snow", "Winter Solstice"};
    /**
     * Constants of the day formula of the solar terms, [Y * 0.2422 + C] - [Y / 4] with Y the
     * year in its century: C for the 20th and the 21st century, from Minor Cold on.
     */
    private static final double[] TERM_C_1900 = {6.11, 20.84, 4.6295, 19.4599, 6.3826, 21.4155, 5.59, 20.888,
            6.318, 21.86, 6.5, 22.2, 7.928, 23.65, 8.35, 23.95, 8.44, 23.822, 9.098, 24.218, 8.218, 23.08, 7.9, 22.6};
    private static final double[] TERM_C_2000 = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52,
            21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};
    /** Years of the 21st century in which the formula is a day off: {year, term, correction}. */
    private static final int[][] TERM_EXCEPTIONS = {{2000, 1, 1}, {2002, 14, 1}, {2008, 9, 1}, {2016, 12, 1},
            {2019, 0, -1}, {2021, 23, -1}, {2026, 3, -1}, {2082, 1, 1}, {2084, 5, 1}, {2089, 19, 1}, {2089, 20, 1}};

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
        // Takes values from 0 on; a negative number gives a negative array index and throws. For
        // example, 40 % 10 = 0 gives "Jia" and 40 % 12 = 4 gives "chen".
        return STEMS[cyclical % 10] + BRANCHES[cyclical % 12];
    }

    /**
     * The Buddhist festival on that day's lunar date; "" when there is none.
     */
    public static String getLunarFestival(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Lunar lunar = new Lunar(context, calendar);
        // A leap month carries the number of the month it follows, so it is skipped; otherwise a
        // festival would show twice in such a year.
        return lunar.isLeap() ? "" : find(BUDDHIST_FESTIVALS, lunar.getMonth(), lunar.getDay());
    }

    /**
     * The traditional festival of the lunar date, else the holiday of the Gregorian date; "" when
     * there is none.
     */
    public static String getChineseFestival(Lunar lunar, Solar solar) {
        // The lunar festival takes precedence. On a day that has both, the Gregorian holiday is
        // not shown.
        String festival = lunar.isLeap() ? "" : find(LUNAR_FESTIVALS, lunar.getMonth(), lunar.getDay());
        return festival.length() > 0 ? festival : find(SOLAR_FESTIVALS, solar.getMonth(), solar.getDay());
    }

    private static String find(Object[][] festivals, int month, int day) {
        for (Object[] festival : festivals) {
            // The tables must hold Integer in the first two places and a String in the third;
            // anything else fails the casts.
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
        // Calendar.MONTH counts from 0 and each month holds two terms. January (0) checks terms 0
        // and 1, and December (11) checks 22 and 23.
        for (int n = month * 2; n <= month * 2 + 1; n++) {
            // termDay gives 0 outside 1900 to 2099, and no day of the month is 0, so those years
            // never match a term.
            if (termDay(year, n) == day) {
                return SOLAR_TERMS[n];
            }
        }
        return "";
    }

    /** Day of the month of the solar term n (0: Minor Cold) in that year, 1900 to 2099; 0 outside. */
    private static int termDay(int year, int n) {
        if (year < 1900 || year > 2099) {
            return 0;
        }
        // Worked example for Start of Spring 2024 (n = 2): y = 24, c = 3.87, leapDays = (24 - 1) /
        // 4 = 5. Then (int)(5.8128 + 3.87) = 9, and 9 - 5 = 4, giving February 4.
        int y = year % 100;
        double c = year < 2000 ? TERM_C_1900[n] : TERM_C_2000[n];
        // the terms of January and February count the leap days up to the year before
        int leapDays = n < 4 ? (y - 1) / 4 : y / 4;
        // The cast truncates; this works as floor because the sum is always positive here.
        int day = (int) (y * 0.2422 + c) - leapDays;
        // There is no break, so several entries for the same year and term add up.
        for (int[] exception : TERM_EXCEPTIONS) {
            if (exception[0] == year && exception[1] == n) {
                day += exception[2];
            }
        }
        return day;
    }

    /** The name of the week day, e.g. "Monday". */
    public static String getWeekDay(Context context, Calendar calendar) {
        // The name follows the device's current locale; the context is not used.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
    }
}

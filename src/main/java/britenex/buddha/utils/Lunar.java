package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.entity.Branch;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a day from 1900-01-31 (lunar 1900-1-1) through 2049, with the
 * sexagenary (stem-branch) numbers of its year, month and day.
 */
public class Lunar {

    /**
     * One entry a lunar year from 1900: bits 15..4 mark months 1..12 of 30 days (else 29),
     * bits 3..0 the leap month (0: none), bit 16 a leap month of 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};

    /** Day number (days since 1970-01-01) of 1900-01-31, lunar 1900-1-1. */
    private static final long BASE_DAY = -25537;

    /** Names of the lunar months, 1 to 12. */
    public final String[] monthNames = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    private int year;
    private int month;
    private int day;
    private boolean leap;
    private int cyclicalYear;
    private int cyclicalMonth;
    private int cyclicalDay;

    public Lunar(Context context, Calendar calendar) {
        // offset is days since lunar 1900-1-1; 1900-01-31 gives 0.
        long offset = dayNumber(calendar) - BASE_DAY;
        // At offset 0 the day's place in the cycle is 40, which getEarthlyBranch names "Jiachen".
        cyclicalDay = (int) ((offset + 40) % 60);
        // The first month of 1900 is place 14 in the month cycle; each whole year passed adds 12.
        int monthCycle = 14;
        int y = 1900;
        int days = yearDays(y);
        // This stops at 2049, the last year the table holds.
        while (y < 2049 && offset >= days) {
            offset -= days;
            monthCycle += 12;
            days = yearDays(++y);
        }
        year = y;
        // 1864 is place 0 of the cycle: 2024 - 1864 = 160, and 160 % 60 = 40, "Jiachen". The cycle
        // follows the lunar year, so days before the lunar new year count with the year before.
        cyclicalYear = ((y - 1864) % 60);
        int leapMonth = leapMonth(y);
        int m = 1;
        leap = false;
        while (m <= 12) {
            // After a month equal to the leap month, the next pass counts the leap month's own
            // days.
            days = leap ? leapDays(y) : monthDays(y, m);
            if (offset < days) {
                break;
            }
            offset -= days;
            // Order is month m, then its leap month, then m + 1.
            if (leap) {
                // the leap month takes no place in the cycle of months
                leap = false;
                m++;
            } else {
                monthCycle++;
                if (m == leapMonth) {
                    leap = true;
                } else {
                    m++;
                }
            }
        }
        month = m;
        // offset counts from 0 within the month, so the day number is offset + 1.
        day = (int) offset + 1;
        cyclicalMonth = monthCycle % 60;
    }

    /** Days since 1970-01-01 of the calendar's date, whatever its time zone. */
    static long dayNumber(Calendar calendar) {
        // The date is copied into UTC midnight, so time zone and daylight saving offsets cannot
        // shift the day count.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // floorDiv rounds down for days before 1970, which are all negative.
        return Math.floorDiv(utc.getTimeInMillis(), 86400000L);
    }

    private static int info(int y) {
        // y must lie in 1900 to 2049; other years fall outside the table and throw.
        return LUNAR_INFO[y - 1900];
    }

    private static int leapMonth(int y) {
        return info(y) & 0xf;
    }

    private static int leapDays(int y) {
        return leapMonth(y) == 0 ? 0 : (info(y) & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int y, int m) {
        // Month 1 reads bit 15 (0x8000) and month 12 reads bit 4 (0x10).
        return (info(y) & (0x10000 >> m)) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        // 348 is 12 months of 29 days; each long month adds one. Worked example for 1900
        // (0x04bd8): bits 15..4 hold 7 ones, giving 355, and the 29-day leap month 8 makes 384.
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info(y) & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(y);
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12; a leap month has the number of the month it follows. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getLunarDay() {
        return day;
    }

    public boolean isLeap() {
        return leap;
    }

    /** The year's stem and branch, e.g. "Jiachen" for 2024. */
    public String getGanzhi() {
        return CalendarUtils.getEarthlyBranch(cyclicalYear);
    }

    /** Stem and branch of the year, month and day. */
    public Branch getBranch() {
        return new Branch(cyclicalYear, cyclicalMonth, cyclicalDay);
    }

    /** A day of the lunar month as an ordinal: 1 gives "1st", 22 gives "22nd". */
    public String getDayName(int day) {
        int rest = day % 100;
        // The teens take "th" ("11th", "12th", "13th"); the % 100 extends this to 111 and beyond.
        String suffix = rest >= 11 && rest <= 13 ? "th"
                : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
        return day + suffix;
    }

    /** What a calendar cell shows: the month ("M8") on its first day, else the day's name. */
    public String getLunarDayText(int day) {
        // month must be 1 to 12; a leap month shows the same name as the month it follows.
        return day == 1 ? "M" + monthNames[month - 1] : getDayName(day);
    }

    /** "2024-4-8"; a leap month is marked with a "*" before it ("2023-*2-1"). */
    public String getLunarDateString() {
        // Example: the leap second month of 2023, day 1, gives "2023-*2-1".
        return year + "-" + (leap ? "*" : "") + month + "-" + day;
    }

    @Override
    public String toString() {
        return getLunarDateString();
    }
}

/*
 * Builds a BudCalendar for a given Gregorian day through day() and checks its lunar date, year and
 * day names, festivals, Buddhist year and solar term. The lunar date string is year-month-day,
 * with a star before the month number of a leap month. The festival and solar-term getters give an
 * empty string on days without one.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.BudCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The perpetual calendar's day: lunar date, stems and branches, festivals and solar terms, as
 * BudCalendar puts them together for the calendar screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    /**
     * The month is counted from 1 here and becomes Calendar's 0-based month. clear() drops the
     * current time of day, so only the date is set.
     */
    private static BudCalendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth);
        return new BudCalendar(RuntimeEnvironment.getApplication(), calendar);
    }

    @Test
    public void springFestivalIsTheFirstDayOfTheLunarYear() {
        BudCalendar day = day(2024, 2, 10);
        // The first day of the first lunar month.
        assertEquals("2024-1-1", day.getLunar().getLunarDateString());
        assertEquals("Jiachen", day.getLunar().getGanzhi());
        assertEquals("Spring Festival", day.getChineseFestival());
        assertEquals("Maitreya Buddha's Birthday", day.getLunarFestival());
        // Here the Buddhist year is 544 above the Gregorian year.
        assertEquals(2568, day.getBuddhaYear());
        // the day before still belongs to the old year's twelfth month
        assertEquals("2023-12-30", day(2024, 2, 9).getLunar().getLunarDateString());
    }

    @Test
    public void buddhistFestivalsFollowTheLunarDate() {
        assertEquals("Shakyamuni Buddha's Birthday", day(2024, 5, 15).getLunarFestival());
        assertEquals("Guanyin Bodhisattva's Birthday", day(2024, 3, 28).getLunarFestival());
        assertEquals("Mid-Autumn Festival", day(2023, 9, 29).getChineseFestival());
        // The day after has no lunar festival, so the getter gives an empty string.
        assertEquals("", day(2024, 5, 16).getLunarFestival());
    }

    @Test
    public void aLeapMonthRepeatsItsNumberWithoutTheFestivals() {
        BudCalendar leap = day(2023, 3, 22);
        assertEquals("2023-*2-1", leap.getLunar().getLunarDateString());
        // getMonth gives the plain month number; the leap mark appears only in the string.
        assertEquals(2, leap.getLunar().getMonth());
        // lunar 2-19 of the leap month is no Guanyin day
        assertEquals("", day(2023, 4, 8).getLunarFestival());
        // The month after the leap month is numbered 3.
        assertEquals("2023-3-1", day(2023, 4, 20).getLunar().getLunarDateString());
    }

    @Test
    public void stemsBranchesAndSolarTerms() {
        // Index 0 names Jiazi.
        assertEquals("Jiazi", CalendarUtils.getEarthlyBranch(0));
        // The first Gregorian day of the year still lies in the previous lunar year, Guimao.
        assertEquals("Guimao", day(2024, 1, 1).getLunar().getGanzhi());
        // 2024-01-01 is a Jiazi day of the Jiazi month
        Context context = RuntimeEnvironment.getApplication();
        // getBranchMMDD joins the month's and the day's names, each followed by the month or day
        // string from resources.
        assertEquals("Jiazi" + context.getString(R.string.month) + "Jiazi" + context.getString(R.string.day),
                day(2024, 1, 1).getBranch().getBranchMMDD(context));
        assertEquals("Major Heat", day(2017, 7, 22).getSolarTerms());
        // A solar term is named only on its own day; the day after gives an empty string.
        assertEquals("", day(2017, 7, 23).getSolarTerms());
        assertEquals("Winter Solstice", day(2024, 12, 21).getSolarTerms());
        assertEquals("Minor Cold", day(2019, 1, 5).getSolarTerms());
    }
}

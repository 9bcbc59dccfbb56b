/*
 * Checks DateUtil and RelativeDateFormat against fixed text and against times built relative to
 * now through minutesAgo. minutesAgo formats the time with FORMAT_SECOND, so the tested methods
 * parse the text back without its milliseconds. Results that depend on the current moment are
 * therefore checked as whole minutes or as ranges.
 */
package britenex.buddha.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The time rules the temple offerings, the meditation sessions and the lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * Milliseconds in a minute: 60 x 1000 = 60000.
     */
    private static final long MINUTE = 60 * 1000L;

    private static String minutesAgo(long minutes) {
        // A negative count gives a time in the future.
        return DateUtil.formatTime(System.currentTimeMillis() - minutes * MINUTE, DateUtil.FORMAT_SECOND);
    }

    @Test
    public void anOfferingRunsForItsMinutesAndThenExpires() {
        String litTwentyMinutesAgo = minutesAgo(20);
        assertFalse(DateUtil.isOlderThanMinutes(litTwentyMinutesAgo, 60));
        // toUnits with text and a minute count is true while the time is still within that many
        // minutes: 20 of 60 here.
        assertTrue(DateUtil.toUnits(litTwentyMinutesAgo, 60));
        assertEquals(20, DateUtil.getMinutesSince(litTwentyMinutesAgo));
        long left = DateUtil.getRemainingMillis(litTwentyMinutesAgo, 60);
        // 60 minus 20 leaves 40 minutes. The dropped milliseconds and the time spent running bring
        // it slightly below, hence the range.
        assertTrue(left > 39 * MINUTE && left <= 40 * MINUTE);

        assertTrue(DateUtil.isOlderThanMinutes(minutesAgo(61), 60));
        // At 61 minutes the 60 are past, so toUnits turns false.
        assertFalse(DateUtil.toUnits(minutesAgo(61), 60));
        // with 0 minutes: is the time past?
        assertFalse(DateUtil.isOlderThanMinutes(minutesAgo(-5), 0));
    }

    @Test
    public void spansAndDifferencesCountWholeUnits() {
        long diff = DateUtil.parseTime("2024-05-01 10:08", DateUtil.FORMAT_MINUTE)
                - DateUtil.parseTime("2024-05-01 10:03", DateUtil.FORMAT_MINUTE);
        // The two times are 5 minutes apart, 5 x 60000 ms, which makes 5 whole minutes.
        assertEquals(5, DateUtil.toUnits(diff, DateUtil.UNIT_MINUTE));
        assertTrue(DateUtil.isAtLeastOneDayApart("2024-05-01 00:00:00", "2024-05-02 00:00:00"));
        // One second short of a full day does not count.
        assertFalse(DateUtil.isAtLeastOneDayApart("2024-05-01 00:00:00", "2024-05-01 23:59:59"));
    }

    @Test
    public void formatsConvertAndBadTextFallsBack() {
        assertEquals("2024-05-01", DateUtil.convertDateFormat("2024-05-01 10:08:09", DateUtil.FORMAT_SECOND, DateUtil.FORMAT_DAY));
        // Text that does not parse comes back unchanged.
        assertEquals("not a date", DateUtil.convertDateFormat("not a date", DateUtil.FORMAT_SECOND, DateUtil.FORMAT_DAY));
        assertEquals(0, DateUtil.parseTime(null, DateUtil.FORMAT_SECOND));
        assertEquals(0, DateUtil.getAge(""));

        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // Thirty years back but one day later: the birthday has not come yet this year, so the age
        // is 29.
        assertEquals(29, DateUtil.getAge(DateUtil.FORMAT_DAY.format(birthday.getTime())));
    }

    @Test
    public void relativeTimesNameMinutesHoursDaysThenTheDate() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("5 min ago", RelativeDateFormat.formatRelativeDateString(context, minutesAgo(5)));
        // 3 h 5 min is cut to whole hours.
        assertEquals("3h ago", RelativeDateFormat.getRelativeTime(context, minutesAgo(3 * 60 + 5)));
        assertEquals("2d ago", RelativeDateFormat.formatRelativeDateString(context, minutesAgo(2 * 24 * 60 + 5)));
        // An old time is shown as its date alone, with the time of day dropped.
        assertEquals("2017-03-07", RelativeDateFormat.formatRelativeDateString(context, "2017-03-07 08:00:00"));
    }
}

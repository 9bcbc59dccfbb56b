/*
 * Opens the calendar through the StandIn rule with no scripted replies. One test taps day 15 of
 * the current month and checks the solar date in the title, that the lunar line ends with that
 * date in brackets, and that the day text is filled. The other test lays out a sized screen, taps
 * the remind icon and the back arrow, and expects one reminder screen to start and the calendar to
 * finish.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.view.KCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calendar: a day picked in the month shows its solar and lunar date; reminders open. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Rule
    public StandIn backend = new StandIn("{}");

    @Test
    public void aPickedDayShowsItsSolarAndLunarDate() {
        CalendarActivity activity = backend.open(CalendarActivity.class);
        KCalendar calendar = (KCalendar) activity.findViewById(R.id.calendar);

        // The day's number sits in its cell, which takes the tap.
        ((View) StandIn.findText(calendar.getCurrentView(), "15").getParent()).performClick();

        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        // The month is zero-padded, so March gives 03 and November gives 11; the title reads the
        // year, y, the month, then M15d.
        String solar = today.get(Calendar.YEAR) + "y" + (month < 10 ? "0" : "") + month + "M15d";
        assertEquals(solar, ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        String lunar = ((TextView) activity.findViewById(R.id.calendar_month)).getText().toString();
        assertTrue(lunar, lunar.endsWith("(" + solar + ")"));
        assertFalse(((TextView) activity.findViewById(R.id.calendar_day)).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheRemindIconOpensTheRemindersAndOnTheBackArrowCloses() {
        CalendarActivity activity = backend.open(CalendarActivity.class);
        // Laying out at the configured size gives the title icons real bounds before they are
        // tapped.
        StandIn.layout(activity.getWindow().getDecorView());
        StandIn.tap(activity.findViewById(R.id.title_img1));
        StandIn.tap(activity.findViewById(R.id.title_back));

        assertEquals(BuddhaFestivalRemindSet.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second poll returns null, so the remind icon started exactly one activity and the
        // back arrow started none.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Opens the reminder settings through the StandIn rule with no scripted replies and checks three
 * things. A festival switch must keep its state in a newly opened screen. The daily reminder must
 * show its time row and schedule an alarm that repeats each day at the time picked on two wheels,
 * and switching it off must cancel that alarm. A stored time must show with padded minutes.
 */
package britenex.buddha.lifo;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.utils.SpUtil;

import com.wx.wheelview.widget.WheelView;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Festival and daily worship reminders: switches that stay set, the daily alarm, its time. */
@RunWith(RobolectricTestRunner.class)
public class BuddhaFestivalRemindSetTest {
    @Rule
    public StandIn backend = new StandIn("{}");

    @Test
    public void aFestivalReminderSwitchedOnStaysOn() {
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);
        assertFalse(screen.findViewById(R.id.iv_buddha_festival_remind).isSelected());
        screen.findViewById(R.id.iv_buddha_festival_remind).performClick();

        // A second screen is opened rather than reusing the first, so the switch state must be
        // stored and read back, and the feast-day switch must stay off on its own.
        BuddhaFestivalRemindSet again = backend.open(BuddhaFestivalRemindSet.class);
        assertTrue(again.findViewById(R.id.iv_buddha_festival_remind).isSelected());
        assertFalse(again.findViewById(R.id.iv_feast_day_remind).isSelected());
    }

    @Test
    public void theDailyReminderShowsItsTimeAndSetsADailyAlarm() {
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);
        // The time row stays hidden until the daily reminder is on.
        assertEquals(View.GONE, screen.findViewById(R.id.remind_ll_set).getVisibility());
        screen.findViewById(R.id.everyday_lifo_buddha_remind).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.remind_ll_set).getVisibility());
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm must repeat every INTERVAL_DAY milliseconds rather than fire once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void theDailyReminderRingsAtTheChosenTimeAndSwitchedOffNoMore() {
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);
        StandIn.click(screen.findViewById(R.id.everyday_lifo_buddha_remind));
        StandIn.click(screen.findViewById(R.id.remind_ll_set));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_wv1)).setSelection(7);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_wv2)).setSelection(5);
        // The test expects index 7 on the hour wheel and index 5 on the minute wheel to mean 7:05,
        // confirmed with the second dialog button.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));

        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        // Exactly one alarm must exist after the time change, so choosing a time replaces the
        // alarm set when the reminder was switched on instead of adding a second one.
        assertEquals(1, set.size());
        assertEquals(AlarmManager.INTERVAL_DAY, set.get(0).getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(set.get(0).getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        StandIn.click(screen.findViewById(R.id.everyday_lifo_buddha_remind));
        // Switching the reminder off again must leave no scheduled alarm at all.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aStoredTimeShowsWithTwoDigitMinutes() {
        SpUtil.putBoolean(MainApplication.instance, "everydayLifoBuddhaRemind", true);
        // The preferences are written before the screen opens, since the screen reads them at
        // start; the unpadded 7:5 must show as 7:05.
        SpUtil.putString(MainApplication.instance, "everydayLifoBuddhaRemindTime", "7:5");
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);

        assertEquals("7:05", ((TextView) screen.findViewById(R.id.remind_set_text)).getText().toString());
    }
}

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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.utils.SpUtil;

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

        BuddhaFestivalRemindSet again = backend.open(BuddhaFestivalRemindSet.class);
        assertTrue(again.findViewById(R.id.iv_buddha_festival_remind).isSelected());
        assertFalse(again.findViewById(R.id.iv_feast_day_remind).isSelected());
    }

    @Test
    public void theDailyReminderShowsItsTimeAndSetsADailyAlarm() {
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);
        assertEquals(View.GONE, screen.findViewById(R.id.remind_ll_set).getVisibility());
        screen.findViewById(R.id.everyday_lifo_buddha_remind).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.remind_ll_set).getVisibility());
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    @Test
    public void aStoredTimeShowsWithTwoDigitMinutes() {
        SpUtil.putBoolean(MainApplication.instance, "everydayLifoBuddhaRemind", true);
        SpUtil.putString2(MainApplication.instance, "everydayLifoBuddhaRemindTime", "7:5");
        BuddhaFestivalRemindSet screen = backend.open(BuddhaFestivalRemindSet.class);

        assertEquals("7:05", ((TextView) screen.findViewById(R.id.remind_set_text)).getText().toString());
    }
}

/*
 * Drives the Meditation and MeditationSetActivity screens under Robolectric, with the StandIn rule
 * answering and recording backend calls. Tests advance the main looper's clock instead of waiting
 * in real time, so a one-minute sitting finishes in a simulated 61 seconds. One test checks that a
 * finished sitting is posted. Another checks that a rejected post is kept by MeditationRecordDao
 * and sent as a list by the next sitting screen. Two more check what the settings screen leaves in
 * AlarmManager.
 */
package britenex.buddha.activity;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.MeditationRecordDao;

import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sitting in meditation: the countdown, its length chosen in the settings, the session sent when
 * it ends, and a session the backend missed kept and sent again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * MediaInfo(60000, 0) gives every media source a 60000 ms length and no preparation delay, so
     * the sitting music can be prepared at once.
     */
    @Before
    public void setUp() {
        // The bundled sitting music, as a player would find it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Reads the remaining time as the screen shows it, such as 29:59.
     */
    private String countdown(Meditation meditation) {
        return ((TextView) meditation.findViewById(R.id.mt_text_time)).getText().toString();
    }

    /** Sets a one-minute sitting in the settings screen's duration dialog. */
    private void chooseOneMinute() {
        MeditationSetActivity settings = standIn.open(MeditationSetActivity.class);
        // Opens the duration dialog. Its wheel gcdialog_wv3 picks the length, and gcdialog_btn2
        // confirms it.
        StandIn.click(settings.findViewById(R.id.remind_duration_layout));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_wv3)).setSelection(1);
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        assertEquals("1" + settings.getString(R.string.minute),
                ((TextView) settings.findViewById(R.id.remind_duration_text)).getText().toString());
    }

    @Test
    public void sitsForTheChosenTimeAndSendsTheSession() throws Exception {
        standIn.start("{\"SitInMeditation.Post\": {\"Result\": {\"MeritValue\": 3}}}");
        final Meditation meditation = standIn.open(Meditation.class);
        // One simulated second after opening, the default countdown has dropped from 30:00 to
        // 29:59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("29:59", countdown(meditation));

        // The length is changed while the sitting screen is open. The 61 seconds then cover the
        // one-minute sitting plus one.
        chooseOneMinute();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The post runs off the main thread, so the test polls until the call is recorded and the
        // end toast is showing.
        StandIn.waitFor(() -> standIn.paramsOf("SitInMeditation.Post") != null
                && meditation.getString(R.string.meditation_end_already).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(meditation.getString(R.string.end_already), countdown(meditation));
        assertEquals(2, standIn.paramsOf("SitInMeditation.Post").length());
    }

    @Test
    public void aSessionTheBackendMissedIsSentWithTheNextSitting() throws Exception {
        // Every post gets an error back, so the session is never accepted.
        standIn.start("{\"SitInMeditation.Post\": {\"Error\": \"busy\"}}");
        // Built with a controller rather than standIn.open so this first screen can be paused,
        // stopped and destroyed before the second one opens.
        ActivityController<Meditation> first = Robolectric.buildActivity(Meditation.class).setup();
        chooseOneMinute();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The rejected session must end up as the only row in the local record table.
        StandIn.waitFor(() -> new MeditationRecordDao(first.get()).queryAll().size() == 1);
        first.pause().stop().destroy();

        standIn.open(Meditation.class);
        // The new screen sends the stored records in one PostList call, whose first param carries
        // their BeginTime.
        StandIn.waitFor(() -> standIn.paramsOf("SitInMeditation.PostList") != null);
        assertTrue(standIn.paramsOf("SitInMeditation.PostList").getString(0).contains("BeginTime"));
    }

    @Test
    public void theMeditationReminderSavedOffLeavesNoAlarm() {
        MeditationSetActivity settings = standIn.open(MeditationSetActivity.class);
        // Saving with the switch toggled schedules exactly one alarm. Opening the screen again,
        // toggling back and saving must cancel it.
        StandIn.click(settings.findViewById(R.id.remind_set_switch));
        StandIn.click(settings.findViewById(R.id.remind_set_save));
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        settings = standIn.open(MeditationSetActivity.class);
        StandIn.click(settings.findViewById(R.id.remind_set_switch));
        StandIn.click(settings.findViewById(R.id.remind_set_save));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void theMeditationReminderSwitchedOffAndLeftUnsavedLeavesNoAlarm() {
        MeditationSetActivity settings = standIn.open(MeditationSetActivity.class);
        StandIn.click(settings.findViewById(R.id.remind_set_switch));
        StandIn.click(settings.findViewById(R.id.remind_set_save));
        settings = standIn.open(MeditationSetActivity.class);
        StandIn.click(settings.findViewById(R.id.remind_set_switch));
        // Switching off and then leaving by the back button without saving must still leave no
        // alarm.
        StandIn.click(settings.findViewById(R.id.title_back));
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}

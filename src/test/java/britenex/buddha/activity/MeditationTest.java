package britenex.buddha.activity;

import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.MeditationRecordDao;

import com.wx.wheelview.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sitting in meditation: the countdown, its length chosen in the settings, the session sent when
 * it ends, and a session the backend missed kept and sent again next time.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    private StandIn standIn;
    /** Destroyed after each test, so no screen stays registered on the app-wide event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends android.app.Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() {
        // The bundled sitting music, as a player would find it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        standIn.stop();
    }

    private String countdown(Meditation meditation) {
        return ((TextView) meditation.findViewById(R.id.mt_text_time)).getText().toString();
    }

    /** Sets a one-minute sitting in the settings screen's duration dialog. */
    private void chooseOneMinute() {
        MeditationSetActivity settings = open(MeditationSetActivity.class);
        StandIn.click(settings.findViewById(R.id.remind_duration_layout));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_wv3)).setSelection(1);
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        assertEquals("1" + settings.getString(R.string.minute),
                ((TextView) settings.findViewById(R.id.remind_duration_text)).getText().toString());
    }

    @Test
    public void sitsForTheChosenTimeAndSendsTheSession() throws Exception {
        standIn = new StandIn("{\"SitInMeditation.Post\": {\"Result\": {\"MeritValue\": 3}}}");
        final Meditation meditation = open(Meditation.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("29:59", countdown(meditation));

        chooseOneMinute();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        StandIn.waitFor(() -> standIn.paramsOf("SitInMeditation.Post") != null
                && meditation.getString(R.string.meditation_end_already).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(meditation.getString(R.string.end_already), countdown(meditation));
        assertEquals(2, standIn.paramsOf("SitInMeditation.Post").length());
    }

    @Test
    public void aSessionTheBackendMissedIsSentWithTheNextSitting() throws Exception {
        standIn = new StandIn("{\"SitInMeditation.Post\": {\"Error\": \"busy\"}}");
        ActivityController<Meditation> first = Robolectric.buildActivity(Meditation.class).setup();
        chooseOneMinute();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        StandIn.waitFor(() -> new MeditationRecordDao(first.get()).queryAll().size() == 1);
        first.pause().stop().destroy();

        open(Meditation.class);
        StandIn.waitFor(() -> standIn.paramsOf("SitInMeditation.PostList") != null);
        assertTrue(standIn.paramsOf("SitInMeditation.PostList").getString(0).contains("BeginTime"));
    }
}

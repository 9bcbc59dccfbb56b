/*
 * Drives the music player screen and its background play service under Robolectric, covering
 * playback, list navigation, play modes, the queue dialog, notification commands, the sleep timer,
 * random listening and seeking. Every test starts from setUp, which hands the support rule its
 * backend answers, binds the service and waits until it holds a play list. Most tests then give
 * MusicPlayerManage a list and a start index, and check the service or the opened activity. After
 * clicks whose effects are posted, the main looper must be idled, or titles and play state are
 * read before they change.
 */
package britenex.buddha.music;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.service.MusicPlayerService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static britenex.buddha.StandIn.sound;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player screen and the play service behind it: playing a list, pause, next and previous,
 * the play modes, the queue, the notification's buttons, the sleep timer and random listening.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    /**
     * Rule that setUp feeds with backend answers; tests later read its recorded calls to see which
     * backend methods were invoked.
     */
    @Rule
    public StandIn support = new StandIn().music();
    private MusicPlayerService service;
    private Application app;
    /**
     * Three sounds shared by most tests; positions 0, 1 and 2 drive the index, removal and
     * wrap-around checks.
     */
    private final List<DtoSanskritSound> sounds = Arrays.asList(
            sound(1, "Heart Sutra", "Monk A"), sound(2, "Great Compassion", "Monk B"), sound(3, "Amitabha", "Monk C"));

    @Before
    public void setUp() throws Exception {
        // Only Sound.RndSoundList gets an answer here: one sound titled Random Chant, which the
        // random-listen test expects to see as the title.
        support.start("{\"Sound.RndSoundList\": {\"Result\": [{\"Id\": 7, \"Title\": \"Random Chant\", \"Url\": \"http://media.example/7.mp3\"}]}}");
        app = RuntimeEnvironment.getApplication();
        // Tests call the service directly through this reference, so it is bound before any test
        // body runs.
        service = StandIn.bindPlayer();
        // the service loads the last play list from the database in the background first
        waitFor(() -> service.getPlaylist() != null);
    }

    /**
     * Builds the activity through its whole lifecycle, then idles the main looper so work posted
     * during creation has run before the caller reads the screen.
     */
    private MusicPlayerActivity openPlayer(Intent intent) {
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String title(MusicPlayerActivity activity) {
        return ((TextView) activity.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void playerPlaysTheListPausesAndGoesOn() throws Exception {
        // Index 0 makes Heart Sutra current, matching the sound passed to the player in the extra.
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        assertEquals("Heart Sutra", title(activity));
        assertEquals("Monk A", ((TextView) activity.findViewById(R.id.player_singer)).getText().toString());
        assertTrue(service.isPlaying());

        // The first click pauses at once, but the test idles the looper before it expects the
        // second click to have resumed playback.
        activity.findViewById(R.id.player_play).performClick();
        assertFalse(service.isPlaying());
        activity.findViewById(R.id.player_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());

        activity.findViewById(R.id.player_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Great Compassion", title(activity));
        activity.findViewById(R.id.player_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Heart Sutra", title(activity));
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        // Starting at the last index 2 under the default list mode, next wraps to 0 and previous
        // from 0 wraps back to 2.
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 2);
        service.playNextByMode();
        assertEquals(0, service.getPlaylistIndex());
        service.playPreviousByMode();
        assertEquals(2, service.getPlaylistIndex());
        assertEquals("Amitabha", service.getCurrentMusic().getTitle());
    }

    @Test
    public void modeButtonCyclesThePlayModes() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        // Records the mode after each of three clicks; starting from list mode (1), the third
        // click must bring it back to 1.
        int[] modes = new int[3];
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.player_mode).performClick();
            modes[i] = service.getPlayMode();
        }
        // list (1) -> random (2) -> repeat one (0) -> list
        assertEquals("[2, 0, 1]", Arrays.toString(modes));
    }

    @Test
    public void queueShowsTheListAndRemovesAnEntry() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        activity.findViewById(R.id.player_queue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The queue opens as a dialog, so the latest dialog is taken to be the queue.
        Dialog queue = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.total_music_numbs, 3),
                ((TextView) queue.findViewById(R.id.play_total_numbers)).getText().toString());

        // the playing entry's mark moves while the sound plays
        ImageView mark = (ImageView) StandIn.findAll(queue.getWindow().getDecorView(), R.id.item_play_queue_play).get(0);
        assertTrue(((AnimationDrawable) mark.getDrawable()).isRunning());
        // Deleting index 2 (Amitabha) while index 0 plays shrinks the list from 3 to 2 and updates
        // the count in the open dialog, while the current sound stays Heart Sutra.
        List<View> deletes = StandIn.findAll(queue.getWindow().getDecorView(), R.id.item_play_queue_music_delete);
        assertEquals(3, deletes.size());
        deletes.get(2).performClick();
        assertEquals(2, service.getPlaylist().size());
        assertEquals(app.getString(R.string.total_music_numbs, 2),
                ((TextView) queue.findViewById(R.id.play_total_numbers)).getText().toString());
        assertEquals("Heart Sutra", service.getCurrentMusic().getTitle());
    }

    @Test
    public void removingThePlayingEntryMovesToTheNextOne() {
        // Starts on index 1 (Great Compassion); removing it makes Amitabha, which slides into
        // index 1, current. Removing index 1 again takes away the last entry while it plays.
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 1);
        service.removeAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amitabha", service.getCurrentMusic().getTitle());
        service.removeAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        // the last entry was playing, so the first takes over
        assertEquals("Heart Sutra", service.getCurrentMusic().getTitle());
    }

    @Test
    public void emptyQueueShowsATip() throws Exception {
        // This test sets no play list, so the queue button shows the empty-queue tip as a toast
        // instead of a dialog.
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        activity.findViewById(R.id.player_queue).performClick();
        assertEquals(app.getString(R.string.music_play_queue_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationShowsTheSoundAndItsNextButtonPlaysTheNext() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Setting the list posts a notification under id 0.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(0));

        // Each start command carries music_notification_flag as a notification button would: as
        // the assertions show, 2 moves to the next sound, 1 pauses and 3 removes the notification.
        // The start ids 1 to 3 only differ per call.
        service.onStartCommand(new Intent(app, MusicPlayerService.class).putExtra("music_notification_flag", 2), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Great Compassion", service.getCurrentMusic().getTitle());
        service.onStartCommand(new Intent(app, MusicPlayerService.class).putExtra("music_notification_flag", 1), 0, 2);
        assertFalse(service.isPlaying());
        service.onStartCommand(new Intent(app, MusicPlayerService.class).putExtra("music_notification_flag", 3), 0, 3);
        assertEquals(null, shadowOf(manager).getNotification(0));
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItRunsOut() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        MusicPlayerActivity player = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        player.findViewById(R.id.player_timer).performClick();
        // The timer button starts MusicTimeActivity, and its started intent is used here to build
        // that activity.
        MusicTimeActivity timer = Robolectric.buildActivity(MusicTimeActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        LinearLayout options = timer.findViewById(R.id.music_time_options);
        // The option at child index 1 is the ten-minute timer, as the remaining time checked below
        // shows.
        options.getChildAt(1).performClick();
        // Idling the looper for 60 seconds lets the countdown tick; after one minute of ten, the
        // tip reads 08 or 09 minutes, which allows for where the ticks land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(options.getChildAt(1).isSelected());
        // a minute of the ten has gone
        String left = ((TextView) timer.findViewById(R.id.time_tip)).getText().toString();
        assertTrue(left, left.matches("0[89]:\\d\\d"));
        assertTrue(service.isPlaying());

        // Ten more minutes go past the end of the timer, so playback pauses and the tip falls back
        // to the not-open text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(service.isPlaying());
        assertEquals(app.getString(R.string.not_open), ((TextView) timer.findViewById(R.id.time_tip)).getText().toString());
    }

    @Test
    public void randomListenPlaysWhatTheBackendPicks() throws Exception {
        // The random-listen extra makes the player ask for Sound.RndSoundList; waitFor polls
        // because the title changes only once that answer has been handled, and the single
        // answered sound becomes the whole list.
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("music_random_listen", true));
        waitFor(() -> "Random Chant".equals(title(activity)));
        assertTrue(support.calls().contains("Sound.RndSoundList"));
        assertEquals(1, service.getPlaylist().size());
    }

    @Test
    public void soundSharedInADynamicPlaysAlone() {
        // A three-sound list is set first, so the one-entry list afterwards shows that the dynamic
        // extra replaces it with the shared sound alone.
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        DtoSanskritSound shared = sound(9, "Shared Chant", "Friend");
        MusicPlayerActivity activity = openPlayer(new Intent().putExtra("sanskrit_sound", shared).putExtra("music_play_from_dynamic", true));
        assertEquals("Shared Chant", title(activity));
        assertEquals(1, service.getPlaylist().size());
    }

    @Test
    public void anotherListTappedAtTheSamePositionPlaysItsSound() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        // Both lists start at index 0, so the switch must follow from the new list itself; the
        // same position alone must not keep the old sound.
        MusicPlayerManage.getInstance(app).setPlayListAt(Arrays.asList(sound(4, "Medicine Buddha", "Monk D"), sound(5, "Diamond Sutra", "Monk E")), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Medicine Buddha", service.getCurrentMusic().getTitle());
        assertEquals(2, service.getPlaylist().size());
    }

    @Test
    public void seekBarSeeksAfterTheSleepTimerRanOut() {
        MusicPlayerManage.getInstance(app).setPlayListAt(sounds, 0);
        MusicPlayerActivity player = openPlayer(new Intent().putExtra("sanskrit_sound", sounds.get(0)));
        player.findViewById(R.id.player_timer).performClick();
        MusicTimeActivity timer = Robolectric.buildActivity(MusicTimeActivity.class, shadowOf(player).getNextStartedActivity()).setup().get();
        ((LinearLayout) timer.findViewById(R.id.music_time_options)).getChildAt(1).performClick();
        // Eleven minutes outlast the ten-minute timer, so the service is paused before the seek.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(service.isPlaying());

        SeekBar seekBar = player.findViewById(R.id.player_seekbar);
        StandIn.tap(seekBar);
        // The service keeps its media player in a private field named mediaPlayer, which is read
        // by reflection to get the position after the seek.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(service, "mediaPlayer");
        // the tap lands in the middle of the bar, so the sound of three minutes goes to its middle
        assertEquals(90000, mediaPlayer.getCurrentPosition());
    }
}

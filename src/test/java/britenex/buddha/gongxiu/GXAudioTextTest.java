package britenex.buddha.gongxiu;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import britenex.buddha.StandIn;
import britenex.buddha.gongxiu.view.GXAudioText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The co-practice voice button: held, it records; let go after more than a second, it hands the
 * clip's file and length to the chat screen; a shorter press hands nothing on.
 */
@RunWith(RobolectricTestRunner.class)
public class GXAudioTextTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * One-slot arrays let the callback hand results out; null and 0 mean it never ran.
     */
    private final String[] clip = new String[1];
    private final int[] seconds = new int[1];

    private GXAudioText button() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GXAudioText button = new GXAudioText(activity);
        button.setOnPathCallBack(new GXAudioText.PathCallBack() {
            @Override
            public void onPathReady(String path, int second) {
                clip[0] = path;
                seconds[0] = second;
            }
        });
        return button;
    }

    private static void touch(GXAudioText button, int action) {
        // Down time and event time are the same; the touch is at (1, 1) with no meta state.
        button.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void aHeldRecordingIsHandedOn() throws Exception {
        GXAudioText button = button();
        touch(button, MotionEvent.ACTION_DOWN);
        // the device's microphone is not had: the clip is written where the recorder was told to
        Field path = GXAudioText.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        File file = new File((String) path.get(button));
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        // A sleep of over two seconds takes the press past the one-second minimum and gives a
        // length of at least 2.
        Thread.sleep(2200);
        // Runs what was posted to the main looper while the thread slept.
        ShadowLooper.idleMainLooper();
        touch(button, MotionEvent.ACTION_UP);

        assertEquals(file.getPath(), clip[0]);
        assertTrue(seconds[0] >= 2);
    }

    @Test
    public void aHeldRecordingThatWroteNoFileClosesItsDialog() throws Exception {
        GXAudioText button = button();
        touch(button, MotionEvent.ACTION_DOWN);
        // no microphone here, and this time no clip is written: the recording failed
        Thread.sleep(2200);
        ShadowLooper.idleMainLooper();
        touch(button, MotionEvent.ACTION_UP);

        // A failed recording must still close its dialog and hand nothing on.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(clip[0]);
    }

    @Test
    public void aPressTakenOverByTheParentEndsTheRecording() {
        GXAudioText button = button();
        touch(button, MotionEvent.ACTION_DOWN);
        // e.g. the list around it starts scrolling
        touch(button, MotionEvent.ACTION_CANCEL);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(clip[0]);
    }

    @Test
    public void aShortPressHandsNothingOn() {
        GXAudioText button = button();
        touch(button, MotionEvent.ACTION_DOWN);
        // Down and up at once, far under the one-second minimum.
        touch(button, MotionEvent.ACTION_UP);

        assertNull(clip[0]);
    }
}

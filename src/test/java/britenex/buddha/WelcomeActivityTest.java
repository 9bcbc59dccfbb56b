/*
 * Drives the launcher screen under Robolectric in two launches. In one, the "welcome_one"
 * preference is already false and the home is expected on its own. In the other, the preference is
 * unset and the guide pager is expected instead. Both tests grant the same three runtime
 * permissions before building the activity. Both then advance the main looper's clock so that
 * posts made with a delay have run before anything is checked.
 */
package britenex.buddha;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import britenex.buddha.utils.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: the welcome screen asks for its permissions and then opens the home, on the first
 * launch through the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void welcomeOpensTheHomeOnce() {
        // The permissions are granted before the activity exists, so the screen already holds them
        // when it checks on creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        // a later launch: the guide was gone through before
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "welcome_one", false);
        // setup() takes the activity through create, start and resume, so whatever the screen
        // schedules on launch is already queued.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // One second of looper time is enough here for the jump to the home to have happened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // getNextStartedActivity pops the shadow's queue of started intents, so each call sees
        // only starts not yet read.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // A second jump after the first must start nothing more; the queue was emptied above, so
        // null proves no extra start.
        welcome.jumpToMain();
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void theFirstLaunchShowsTheGuideWhoseButtonOpensTheHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This waits three seconds, longer than the later launch needs, so the null below means
        // nothing is started at all, not merely nothing yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNull(shadowOf(welcome).getNextStartedActivity());
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // This jumps to the last page without animation, since the enter button is checked there.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        View enter = welcome.findViewById(R.id.welcome_btn);
        assertEquals(View.VISIBLE, enter.getVisibility());
        StandIn.click(enter);

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // With a default of true, this passes only if pressing the button wrote the flag as false.
        assertFalse(SpUtil.getBoolean(welcome, "welcome_one", true));
    }
}

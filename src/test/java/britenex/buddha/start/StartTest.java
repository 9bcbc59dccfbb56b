/*
 * Reuses StartApp's rule and its openHome walk through the welcome screen, passing a callback that
 * ignores each screen, then checks the home's texts. The banner test builds MainActivity directly
 * and waits for the banner dots. It then moves the main looper clock forward and compares the
 * pager's current page before and after, first while the home is shown and again after it is
 * destroyed.
 */
package britenex.buddha.start;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app as started from its launcher reaches the home, and the home shows the backend's news;
 * its banners turn while it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandIn backend = StartApp.standIn();

    @Test
    public void welcomeLeadsToTheHomeWithTheBackendsNews() throws Exception {
        Activity home = StartApp.openHome(backend, screen -> { });

        assertTrue(home instanceof MainActivity);
        // Both texts come from the JSON that StartApp.standIn reads.
        assertNotNull(StandIn.findText(home.getWindow().getDecorView(), "Lotus pond restored at Lingyin"));
        assertNotNull(StandIn.findText(home.getWindow().getDecorView(), "Temples"));
    }

    @Test
    public void theBannersTurnUntilTheHomeIsClosed() throws Exception {
        final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager banners = (ViewPager) home.get().findViewById(R.id.carousel_figure_view).findViewById(R.id.viewPager);
        // The dots have children only once the banners are set, so the starting page is read after
        // that.
        StandIn.waitFor(() -> ((ViewGroup) home.get().findViewById(R.id.circleLayout)).getChildCount() > 0);
        int first = banners.getCurrentItem();
        // Ten seconds of looper time must move the pager past its first page.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(banners.getCurrentItem() > first);

        // Pauses, stops and destroys the home in the order the system uses.
        home.pause().stop().destroy();
        int last = banners.getCurrentItem();
        // Twenty more seconds leave the page where it was.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(last, banners.getCurrentItem());
    }
}

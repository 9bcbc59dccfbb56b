package britenex.buddha.start;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainActivity;
import britenex.buddha.StandIn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app as started from its launcher reaches the home, and the home shows the backend's news.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandIn backend = StartApp.standIn();

    @Test
    public void welcomeLeadsToTheHomeWithTheBackendsNews() throws Exception {
        Activity home = StartApp.openHome(backend, screen -> { });

        assertTrue(home instanceof MainActivity);
        assertNotNull(StandIn.findText(home.getWindow().getDecorView(), "Lotus pond restored at Lingyin"));
        assertNotNull(StandIn.findText(home.getWindow().getDecorView(), "Temples"));
    }
}

/*
 * Starts SagesListActivity with the StandIn rule answering MyPray.PostPray, takes the first
 * SagesFragment page and taps its start button. The test reads the fragment's view fields directly
 * and moves the main looper's clock by hand. That way the animation's start, the sent prayer and
 * the button's return are each checked at a fixed point in time.
 */
package britenex.buddha.sage.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import britenex.buddha.StandIn;
import britenex.buddha.sage.activity.SagesListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sages list: one page a sage; starting the prayer plays its animation and sends the prayer
 * to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SagesListTest {
    @Rule
    public StandIn backend = new StandIn();

    @Test
    public void prayingToASage() throws Exception {
        // The rule was built with no replies, so they are given here before the activity starts.
        backend.start("{\"MyPray.PostPray\": {\"Result\": 1}}");
        SagesListActivity sages = Robolectric.buildActivity(SagesListActivity.class).setup().get();
        // Runs the posted work so the pages and their fragments exist before the loop below.
        shadowOf(Looper.getMainLooper()).idle();
        SagesFragment first = null;
        for (Fragment f : sages.getSupportFragmentManager().getFragments()) {
            // Keeps only the first SagesFragment the manager lists.
            if (f instanceof SagesFragment && first == null) {
                first = (SagesFragment) f;
            }
        }
        assertEquals("Confucius", first.mTitleName.getText().toString());

        first.mSageStartBtn.performClick();
        assertEquals(View.VISIBLE, first.mAnimationView.getVisibility());
        assertEquals(View.GONE, first.mSageStartBtn.getVisibility());
        // Polls the recorded calls for the PostPray request whose params begin with 1.
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"MyPray.PostPray\",\"params\":[1,"));

        // the animation and its fade end, and the start button comes back
        final SagesFragment page = first;
        // Five seconds of looper time let the animation and its fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.mSageStartBtn.getVisibility());
    }
}

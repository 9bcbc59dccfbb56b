/*
 * Opens the wishing screen, which puts up its wish form as a dialog by itself, fills and submits
 * it, and checks that the text is the first param of Wish.Post and that the screen then finishes.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import static org.junit.Assert.assertEquals;

/** The wishing screen: its form sends the wish and the screen closes with it. */
@RunWith(RobolectricTestRunner.class)
public class WishingActivityTest {
    @Rule
    public StandIn backend = new StandIn("{\"Wish.Post\": {\"Result\": 11}}");

    @Test
    public void aWishMadeOnTheScreenIsSentAndTheScreenCloses() throws Exception {
        MainApplication.userInfo = new UserInfo();
        final WishingActivity screen = backend.open(WishingActivity.class);
        // No click is needed, because the latest dialog right after opening is the form the screen
        // showed itself.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.blessing_edit)).setText("Peace at home");
        form.findViewById(R.id.blessing_submit).performClick();

        assertEquals("Peace at home", backend.awaitCall("Wish.Post").getJSONArray("params").getString(0));
        // Polled until the screen finishes after the Wish.Post answer is handled.
        StandIn.waitFor(screen::isFinishing);
    }
}

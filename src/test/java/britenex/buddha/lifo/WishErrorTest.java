/*
 * Drives the wish form from the wish tree against a StandIn rule whose answer to Wish.Post is an
 * error, then checks that the error text reaches a toast and that the form dialog stays open so
 * the wish can be sent again.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import static org.junit.Assert.assertTrue;

/** A wish the backend refuses: its answer is shown and the wish stays to be sent again. */
@RunWith(RobolectricTestRunner.class)
public class WishErrorTest {
    @Rule
    public StandIn backend = new StandIn("{\"Wish.Post\": {\"Error\": \"Three wishes a day at most\"}}");

    @Test
    public void aRefusedWishShowsWhyAndStays() throws Exception {
        MainApplication.userInfo = new UserInfo();
        WishTreeActivity tree = backend.open(WishTreeActivity.class);
        tree.findViewById(R.id.go_to_wish).performClick();
        final Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.blessing_edit)).setText("A calm mind");
        form.findViewById(R.id.blessing_submit).performClick();

        backend.awaitCall("Wish.Post");
        // awaitCall only shows that the request went out, so the toast is polled until the error
        // text has been handled and shown.
        StandIn.waitFor(() -> "Three wishes a day at most".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
    }
}

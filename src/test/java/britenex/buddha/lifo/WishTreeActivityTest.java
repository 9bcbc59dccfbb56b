/*
 * Opens the wish tree with a StandIn answering four wish methods and covers three paths: tapping
 * the single wish in the tag cloud opens its detail dialog, where blessing sends the wish's Id;
 * the wish form sends its text and closes; an empty form is stopped with a toast before any
 * request. setUp waits for both lists to render so every test starts from the same loaded screen.
 */
package britenex.buddha.lifo;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wish tree: the newest wishes and my last one, blessing a wish, making a wish. */
@RunWith(RobolectricTestRunner.class)
public class WishTreeActivityTest {
    /**
     * ListLast holds one wish with BlessNum 2 and IsBless 0, which is why the cloud ends with one
     * child and a blessing raises the shown count to 3.
     */
    @Rule
    public StandIn backend = new StandIn("{"
            + "\"Wish.ListLast\": {\"Result\": {\"Data\": [{\"Id\": 7, \"Name\": \"Ananda\", \"Contents\": \"Peace for all\","
            + " \"CreateTime\": \"2026-12-01 10:00:00\", \"BlessNum\": 2, \"IsBless\": 0, \"Status\": 1}]}},"
            + "\"Wish.ListMy\": {\"Result\": [{\"Id\": 9, \"Contents\": \"Health for my mother\", \"CreateTime\": \"2026-12-02 08:00:00\"}]},"
            + "\"Wish.PostWishBless\": {\"Result\": 1},"
            + "\"Wish.Post\": {\"Result\": 11}}");

    private WishTreeActivity activity;

    @Before
    public void setUp() throws Exception {
        MainApplication.userInfo = new UserInfo();
        activity = backend.open(WishTreeActivity.class);
        // Both loads are awaited: the cloud's single child comes from ListLast and the last-wish
        // text from the only ListMy entry, and getChildAt(0) in the blessing test needs the cloud
        // filled.
        StandIn.waitFor(() -> ((ViewGroup) activity.findViewById(R.id.tag_cloudview)).getChildCount() == 1
                && "Health for my mother".equals(((TextView) activity.findViewById(R.id.user_last_bless_tv)).getText().toString()));
    }

    @Test
    public void blessingAWishSendsItAndCountsIt() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.tag_cloudview)).getChildAt(0).performClick();
        final Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Peace for all", ((TextView) detail.findViewById(R.id.dialog_tv_content)).getText().toString());
        assertEquals("Ananda", ((TextView) detail.findViewById(R.id.dialog_tv_name)).getText().toString());

        detail.findViewById(R.id.wish_zhufu_layout).performClick();

        // params[0] of the bless request must be the Id 7 of the tapped wish, not its position in
        // the cloud.
        assertEquals(7, backend.awaitCall("Wish.PostWishBless").getJSONArray("params").getInt(0));
        // Polled because the count changes only after the answer is handled: BlessNum 2 plus this
        // blessing gives 3 blessings.
        StandIn.waitFor(() -> "3 blessings".equals(((TextView) detail.findViewById(R.id.dialog_tv_zhufu)).getText().toString()));
        assertEquals(activity.getString(R.string.wish_zhufu_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void makingAWishSendsIt() throws Exception {
        activity.findViewById(R.id.go_to_wish).performClick();
        final Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.blessing_edit)).setText("A calm mind");
        form.findViewById(R.id.blessing_submit).performClick();

        assertEquals("A calm mind", backend.awaitCall("Wish.Post").getJSONArray("params").getString(0));
        StandIn.waitFor(() -> !form.isShowing());
    }

    @Test
    public void anEmptyWishIsNotSent() throws Exception {
        activity.findViewById(R.id.go_to_wish).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.blessing_submit).performClick();

        assertEquals(activity.getString(R.string.common_input_content), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        // calls() is searched for the method name followed by a quote, so a longer name such as
        // Wish.PostWishBless does not count as Wish.Post.
        assertFalse(backend.calls().contains("Wish.Post\""));
    }
}

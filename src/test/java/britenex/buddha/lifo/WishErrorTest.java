package britenex.buddha.lifo;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.TempleBackend;

import static org.junit.Assert.assertTrue;

/** A wish the backend refuses: its answer is shown and the wish stays to be sent again. */
@RunWith(RobolectricTestRunner.class)
public class WishErrorTest {
    @Rule
    public TempleBackend backend = new TempleBackend("{\"Wish.Post\": {\"Error\": \"Three wishes a day at most\"}}");

    @Test
    public void aRefusedWishShowsWhyAndStays() throws Exception {
        MainApplication.userInfo = new UserInfo();
        WishTreeActivity tree = backend.start(WishTreeActivity.class);
        tree.findViewById(R.id.go_to_wish).performClick();
        final Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.blessing_edit)).setText("A calm mind");
        form.findViewById(R.id.blessing_submit).performClick();

        backend.awaitCall("Wish.Post");
        TempleBackend.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "Three wishes a day at most".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(form.isShowing());
    }
}

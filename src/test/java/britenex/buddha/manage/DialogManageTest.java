/*
 * Opens the screens that show DialogManage dialogs and clicks through them. The back key on the
 * home asks before leaving; the master list's title opens a menu whose rows start the temple or
 * master forms or explain a merit shortfall; the sex field's menu writes the chosen label back.
 * The rule answers User.Logined with 12 fans and 50 merit, which decides which menu row opens a
 * form.
 */
package britenex.buddha.manage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.master.activity.MasterActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;

import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs of DialogManage as the screens open them: leaving the home, applying as a master, choosing the sex. */
@RunWith(RobolectricTestRunner.class)
public class DialogManageTest {
    /**
     * The FansCount 12 and Merit 50 answered here are the numbers the shortfall message is worked
     * from.
     */
    @Rule
    public StandIn standIn = new StandIn("{\"User.Logined\": {\"Result\": {\"Code\": \"dTE=\", \"FansCount\": 12, \"Merit\": 50}}}").chat();

    @Test
    public void theBackKeyAsksAndLeavesTheHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The second button confirms leaving, after which the home must be finishing.
        dialog.findViewById(R.id.gcdialog_btn2).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theApplyRowsOpenTheirFormsOrTellWhatIsMissing() throws Exception {
        MasterActivity masters = Robolectric.buildActivity(MasterActivity.class).setup().get();
        // Polled until the User.Logined answer has reached the shared user, so the menu decisions
        // see 12 fans.
        waitFor(() -> MainApplication.userInfo.getFansCount() == 12);

        row(masters, R.id.text_temple);
        assertEquals(TempleAuthActivity.class.getName(), shadowOf(masters).getNextStartedActivity().getComponent().getClassName());
        row(masters, R.id.text_master);
        Intent auth = shadowOf(masters).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("1", auth.getStringExtra("userType"));
        // Enough fans, but 150 merit short of the 200 a spiritual friend needs.
        row(masters, R.id.text_shanzhishi);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You need 150 more merit to apply"));
        // Null confirms that the shortfall row only showed its dialog and started no form.
        assertEquals(null, shadowOf(masters).getNextStartedActivity());
    }

    /**
     * Opens the title menu, clicks one row by id and checks that the menu closed; every row click
     * goes through here, so the looper turn is always taken first.
     */
    private static void row(MasterActivity masters, int row) {
        // Butter Knife takes one click a main-looper turn.
        ShadowLooper.idleMainLooper();
        masters.findViewById(R.id.title_text1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSexRowsAnswerAsLabelled() throws Exception {
        MasterAuthActivity form = Robolectric.buildActivity(MasterAuthActivity.class).setup().get();
        form.findViewById(R.id.master_auth_sex).performClick();
        // clickText finds the row by its label, not its position, so the test holds whichever
        // button carries each sex.
        clickText(ShadowDialog.getLatestDialog(), form.getString(R.string.female));
        assertEquals(form.getString(R.string.female), ((TextView) form.findViewById(R.id.master_auth_sex)).getText().toString());

        // The looper is idled before the second click for the same one-click-a-turn reason as in
        // row.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.master_auth_sex).performClick();
        clickText(ShadowDialog.getLatestDialog(), form.getString(R.string.male));
        assertEquals(form.getString(R.string.male), ((TextView) form.findViewById(R.id.master_auth_sex)).getText().toString());
    }

    /**
     * Checks the three dialog buttons in order and clicks the first whose text equals the label;
     * an AssertionError names the label when none does.
     */
    private static void clickText(Dialog dialog, String text) {
        for (int id : new int[]{R.id.gcdialog_btn1, R.id.gcdialog_btn2, R.id.gcdialog_btn3}) {
            TextView row = (TextView) dialog.findViewById(id);
            if (text.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}

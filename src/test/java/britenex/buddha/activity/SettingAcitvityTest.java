/*
 * Covers the settings screen with and without a logged-in user. With a user, the quit row is
 * visible, and confirming the logout dialog calls User.LogOut, clears MainApplication.userInfo,
 * toasts and finishes. An Error answer to User.LogOut leaves the user in place and only shows the
 * error text. Without a user set up, the quit row is gone and the suggestion row leads to a login
 * screen.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.UserInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingAcitvityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @After
    public void tearDown() {
        // Logging out closes the chat client the process keeps; the next test starts without one.
        UdpSocketClient.instance = null;
    }

    @Test
    public void showsTheSettingsAndLogsOutAfterTheConfirmation() throws Exception {
        MainApplication.userInfo = new UserInfo();
        standIn.start("{}");
        final SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        assertEquals(activity.getString(R.string.readseting), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // Only the unit is checked, because the size itself depends on what the test environment's
        // cache holds.
        assertTrue(((TextView) activity.findViewById(R.id.tv_cache_size)).getText().toString().endsWith("MB"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_quit).getVisibility());

        StandIn.click(activity.findViewById(R.id.setting_quit));
        // The logout first asks in a dialog; clicking gcdialog_btn2 of the latest dialog confirms
        // it.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        // The success path ends with the activity finishing, so once that holds, the call, the
        // cleared user and the toast can be checked.
        StandIn.waitFor(() -> activity.isFinishing());

        assertNotNull(standIn.paramsOf("User.LogOut"));
        assertNull(MainApplication.userInfo);
        assertEquals(activity.getString(R.string.account_login_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLogoutKeepsTheUser() throws Exception {
        MainApplication.userInfo = new UserInfo();
        standIn.start("{\"User.LogOut\": {\"Error\": \"try later\"}}");
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        StandIn.click(activity.findViewById(R.id.setting_quit));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        // The Error text reaches the user as a toast. Waiting for it means the answer has been
        // handled before userInfo is checked.
        StandIn.waitFor(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(MainApplication.userInfo);
    }

    @Test
    public void loggedOutTheQuitRowIsHiddenAndSuggestionsNeedALogin() throws Exception {
        // No user is set up here, and the test expects the logged-out layout with the quit row
        // gone.
        standIn.start("{}");
        SettingAcitvity activity = Robolectric.setupActivity(SettingAcitvity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.setting_quit).getVisibility());

        StandIn.click(activity.findViewById(R.id.ll_nav_suggest));
        // Only the class name's ending is compared, so the login activity's package does not
        // matter.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}

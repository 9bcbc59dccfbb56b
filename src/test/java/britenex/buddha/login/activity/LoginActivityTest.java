/*
 * Logs in by typing an account and password into LoginActivity and tapping commit, with
 * User.MobileLogin answered per test. A Result sets the shared user, saves the account in
 * preferences and finishes the screen. An Error is toasted and leaves no user. A five-character
 * password is refused before any request, and the register and forgotten-password buttons must
 * start their screens.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.RegisterSetName;
import britenex.buddha.utils.PreferencesUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // Cleared so each test starts logged out and the refusal test can assert that the user
        // stays null.
        MainApplication.userInfo = null;
    }

    /**
     * Starts the answers before the activity is set up, then types and taps commit; it returns at
     * once, so callers poll for anything the answer changes.
     */
    private LoginActivity typeAndLogIn(String answers, String account, String password) throws Exception {
        standIn.start(answers);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        StandIn.click(activity.findViewById(R.id.login_commit));
        return activity;
    }

    @Test
    public void logsInThroughTheBackendAndKeepsTheUser() throws Exception {
        final LoginActivity activity = typeAndLogIn("{\"User.MobileLogin\": {\"Result\": {\"Code\": \"u1\", \"Name\": \"Miao\"}}}", "miao", "secret1");
        StandIn.waitFor(() -> activity.isFinishing());

        assertEquals("Miao", MainApplication.userInfo.getName());
        JSONArray params = standIn.paramsOf("User.MobileLogin");
        assertEquals("miao", params.getString(0));
        assertEquals("secret1", params.getString(1));
        // The typed account is stored in preferences under the key LoginActivity.
        assertEquals("miao", PreferencesUtils.getString(activity, "LoginActivity"));
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalFromTheBackendIsShownAndNobodyIsLoggedIn() throws Exception {
        final LoginActivity activity = typeAndLogIn("{\"User.MobileLogin\": {\"Error\": \"wrong password\"}}", "miao", "secret1");
        StandIn.waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(MainApplication.userInfo);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aShortPasswordIsRefusedBeforeAnyCall() throws Exception {
        // 12345 has five characters and draws login_password_short, so that length is below what
        // is accepted.
        LoginActivity activity = typeAndLogIn("{}", "miao", "12345");

        assertEquals(activity.getString(R.string.login_password_short), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("User.MobileLogin"));
    }

    @Test
    public void registerAndForgottenPasswordLeadToTheirScreens() throws Exception {
        standIn.start("{}");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        StandIn.click(activity.findViewById(R.id.login_register));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterSetName.class.getName(), next.getComponent().getClassName());
        StandIn.click(activity.findViewById(R.id.login_forget));
        // Both taps run on the same activity, and each getNextStartedActivity call takes the next
        // intent in the order they were started.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("RetrievePwd"));
    }
}

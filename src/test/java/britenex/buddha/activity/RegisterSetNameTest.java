/*
 * Drives the registration screen under Robolectric against StandIn's canned answers. fill starts
 * StandIn with a User.MobileRegist answer, opens RegisterSetName, types a name and two passwords
 * and clicks commit. One test checks the success path: name and password go out as the call's
 * first two params, the returned user lands in MainApplication.userInfo, a success toast shows and
 * MainActivity starts. The other checks that mismatched passwords only toast and never reach the
 * call.
 */
package britenex.buddha.activity;

import android.widget.EditText;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterSetNameTest {
    @Rule
    public StandIn standIn = new StandIn();

    private RegisterSetName fill(String name, String password1, String password2) throws Exception {
        // StandIn is started before the activity exists, so the commit's call meets this answer.
        // Its Code u2 is what registersTheNameAndGoesHome later finds in userInfo.
        standIn.start("{\"User.MobileRegist\": {\"Result\": {\"Code\": \"u2\", \"Name\": \"Lotus\"}}}");
        RegisterSetName activity = Robolectric.setupActivity(RegisterSetName.class);
        ((EditText) activity.findViewById(R.id.edit_userName)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_password1)).setText(password1);
        ((EditText) activity.findViewById(R.id.edit_password2)).setText(password2);
        StandIn.click(activity.findViewById(R.id.text_reg_commit));
        return activity;
    }

    @Test
    public void registersTheNameAndGoesHome() throws Exception {
        final RegisterSetName activity = fill("Lotus", "secret1", "secret1");
        // The commit finishes asynchronously, so the test polls until both results are visible:
        // the stored user and the started activity. peek leaves the intent in place for
        // getNextStartedActivity below.
        StandIn.waitFor(() -> MainApplication.userInfo != null && shadowOf(activity).peekNextStartedActivity() != null);

        JSONArray params = standIn.paramsOf("User.MobileRegist");
        assertEquals("Lotus", params.getString(0));
        assertEquals("secret1", params.getString(1));
        assertEquals("u2", MainApplication.userInfo.getCode());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(activity.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void differentPasswordsAreRefusedBeforeAnyCall() throws Exception {
        RegisterSetName activity = fill("Lotus", "secret1", "secret2");

        assertEquals(activity.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        // Null here means User.MobileRegist was never called, so the mismatch is caught on the
        // device before any request.
        assertNull(standIn.paramsOf("User.MobileRegist"));
    }
}

/*
 * Reaches the password screen the way a user does, through the row on the settings screen, then
 * replays that intent. After filling the three fields and submitting, the test expects the screen
 * to finish. It also expects the old and new passwords as the call's parameters and the success
 * toast.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password, from the settings' row.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void changesThePasswordFromTheSettings() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // No reply is set for the password method, yet the test expects the success path.
        standIn.start("{}");
        SettingAcitvity settings = Robolectric.setupActivity(SettingAcitvity.class);
        // The settings row starts the password screen; its recorded intent is replayed on the next
        // line.
        StandIn.click(settings.findViewById(R.id.update_password_about));
        Intent modify = shadowOf(settings).getNextStartedActivity();
        final ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class, modify).setup().get();

        ((EditText) activity.findViewById(R.id.modify_pwd_old)).setText("secret1");
        ((EditText) activity.findViewById(R.id.modify_pwd_new1)).setText("secret2");
        ((EditText) activity.findViewById(R.id.modify_pwd_new2)).setText("secret2");
        // The title bar's text button submits the form.
        StandIn.click(activity.findViewById(R.id.title_text1));
        // Finishing the screen is the sign that the change succeeded, so the test waits for it
        // before reading the parameters.
        StandIn.waitFor(() -> activity.isFinishing());

        // The parameters come in order: the old password, then the new one. The repeated new
        // password is not sent.
        JSONArray params = standIn.paramsOf("User.ModifyPassword");
        assertEquals("secret1", params.getString(0));
        assertEquals("secret2", params.getString(1));
        assertEquals(activity.getString(R.string.common_update_success), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Walks the two screens of password recovery. fromThePhoneStep types a phone on RetrievePwd, taps
 * next, checks that the screen finishes and builds SetNewPwdActivity from the intent it started.
 * The tests then check that the code request carries the phone and that a matching pair of new
 * passwords sends User.ResetPassword and later closes the screen. A backend refusal is toasted and
 * keeps the screen open; a short phone or two different passwords are refused before any request.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.RetrievePwd;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Retrieving a password: the phone on RetrievePwd, then code and new password on SetNewPwdActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SetNewPwdActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The StandIn answers must be started before this is called, as every test does, since both
     * screens are built here.
     */
    private SetNewPwdActivity fromThePhoneStep(String phone) throws Exception {
        RetrievePwd retrieve = Robolectric.setupActivity(RetrievePwd.class);
        ((EditText) retrieve.findViewById(R.id.edit_input_regPhone)).setText(phone);
        StandIn.click(retrieve.findViewById(R.id.text_next));
        Intent next = shadowOf(retrieve).getNextStartedActivity();
        assertTrue(retrieve.isFinishing());
        // The phone reaches the second screen only through this intent, which is why its phone
        // field is asserted afterwards.
        return Robolectric.buildActivity(SetNewPwdActivity.class, next).setup().get();
    }

    private void type(SetNewPwdActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void sendsACodeAndSetsTheNewPassword() throws Exception {
        standIn.start("{}");
        final SetNewPwdActivity activity = fromThePhoneStep("13800138000");
        assertEquals("13800138000", ((EditText) activity.findViewById(R.id.new_pwd_phone)).getText().toString());

        StandIn.click(activity.findViewById(R.id.new_pwd_get_code));
        StandIn.waitFor(() -> activity.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // params[0] of the code request is the phone carried over from the first step.
        assertEquals("13800138000", standIn.paramsOf("User.SendMobileCode").getString(0));

        type(activity, R.id.new_pwd_code, "4321");
        type(activity, R.id.new_pwd_password1, "newpass");
        type(activity, R.id.new_pwd_password2, "newpass");
        StandIn.click(activity.findViewById(R.id.new_pwd_commit));
        StandIn.waitFor(() -> standIn.paramsOf("User.ResetPassword") != null
                && activity.getString(R.string.common_update_success).equals(ShadowToast.getTextOfLatestToast()));
        JSONArray params = standIn.paramsOf("User.ResetPassword");
        // params[1] and params[2] hold the code and the new password as strings; params[0] is not
        // checked here.
        assertEquals("4321", params.getString(1));
        assertEquals("newpass", params.getString(2));
        // The screen is expected to finish after the success toast, once one second of main-looper
        // time has passed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aShortPhoneIsRefusedOnTheFirstStep() throws Exception {
        standIn.start("{}");
        RetrievePwd retrieve = Robolectric.setupActivity(RetrievePwd.class);
        ((EditText) retrieve.findViewById(R.id.edit_input_regPhone)).setText("1380");
        // 1380 has four digits, so the first step toasts and starts no activity.
        StandIn.click(retrieve.findViewById(R.id.text_next));

        assertNull(shadowOf(retrieve).getNextStartedActivity());
        assertEquals(retrieve.getString(R.string.retrieve_correct_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCodeIsShownAndTheScreenStays() throws Exception {
        standIn.start("{\"User.ResetPassword\": {\"Error\": \"code expired\"}}");
        final SetNewPwdActivity activity = fromThePhoneStep("13800138000");
        type(activity, R.id.new_pwd_code, "4321");
        type(activity, R.id.new_pwd_password1, "newpass");
        type(activity, R.id.new_pwd_password2, "newpass");
        StandIn.click(activity.findViewById(R.id.new_pwd_commit));
        StandIn.waitFor(() -> "code expired".equals(ShadowToast.getTextOfLatestToast()));

        // Two seconds of looper time pass, more than the one second after which a success closes
        // the screen, and the screen must still be open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void differentPasswordsAreRefusedBeforeAnyCall() throws Exception {
        standIn.start("{}");
        SetNewPwdActivity activity = fromThePhoneStep("13800138000");
        type(activity, R.id.new_pwd_code, "4321");
        type(activity, R.id.new_pwd_password1, "newpass");
        // newpass and other12 differ, so password_not_same is toasted and no reset is sent.
        type(activity, R.id.new_pwd_password2, "other12");
        StandIn.click(activity.findViewById(R.id.new_pwd_commit));

        assertEquals(activity.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("User.ResetPassword"));
    }
}

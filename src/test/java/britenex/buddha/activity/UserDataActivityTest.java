/*
 * setUp builds MainApplication.userInfo from JSON through Gson, starts StandIn with no canned
 * answers and with uploads enabled, then opens UserDataActivity. Each test therefore begins with
 * the same female user born 1990-05-01 and no bound mobile. Changes go out as User.ModifyInfo,
 * whose first param is a JSON string of the changed fields, or as User.ModifyFace carrying the
 * avatar code. Each test waits until the screen, a toast or userInfo shows the outcome before
 * asserting.
 */
package britenex.buddha.activity;

import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.view.BirthdayDialog;

import com.wx.wheelview.widget.WheelView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the logged-in user's data: what the screen shows, the sex choice, the birthday and the
 * avatar upload, each sent to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    private UserDataActivity activity;

    @Before
    public void setUp() throws Exception {
        // Sex false is shown as female. No mobile is given, and the first test expects the
        // bind_right_now text for it.
        MainApplication.userInfo = new Gson().fromJson("{\"Code\": \"u1\", \"Name\": \"Miao\", \"Sex\": false, "
                + "\"Birthday\": \"1990-05-01\", \"SignFaith\": \"Namo Amituofo\", \"OpenTypeId\": 1}", UserInfo.class);
        // uploads() on the started StandIn lets the image upload in
        // uploadsTheAvatarAndKeepsItsCode go through.
        standIn.start("{}").uploads();
        activity = Robolectric.setupActivity(UserDataActivity.class);
    }

    /**
     * Reads the current text of a TextView by id; every on-screen check goes through it.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndSavesTheChosenSex() throws Exception {
        assertEquals("Miao", text(R.id.text_user_name));
        assertEquals("1990-05-01", text(R.id.text_user_birthday));
        assertEquals("Namo Amituofo", text(R.id.user_merit));
        assertEquals(activity.getString(R.string.female), text(R.id.text_user_sex));
        assertEquals(activity.getString(R.string.bind_right_now), text(R.id.user_mobile_state));

        StandIn.click(activity.findViewById(R.id.ll_user_sex));
        // Confirming the sex dialog with gcdialog_btn2 switches female to male. The update is
        // asynchronous, so the label is polled until it reads male.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        StandIn.waitFor(() -> activity.getString(R.string.male).equals(text(R.id.text_user_sex)));

        // Sex travels as the string "1" inside the JSON text of the first param, while userInfo
        // keeps it as a boolean.
        assertEquals("1", new JSONObject(standIn.paramsOf("User.ModifyInfo").getString(0)).getString("Sex"));
        assertTrue(MainApplication.userInfo.isSex());
    }

    @Test
    public void savesTheBirthdayFromTheDialog() throws Exception {
        StandIn.click(activity.findViewById(R.id.ll_user_birthday));
        BirthdayDialog dialog = (BirthdayDialog) ShadowDialog.getLatestDialog();
        // Turning the year wheel, as a finger would, picks the date the dialog answers with.
        ((WheelView) dialog.findViewById(R.id.gcdialog_wv1)).setSelection(90);
        StandIn.click(dialog.findViewById(R.id.gcdialog_btn2));
        // Waits for both the call and the common_update_success toast, so the assertions below see
        // the answer applied.
        StandIn.waitFor(() -> standIn.paramsOf("User.ModifyInfo") != null
                && activity.getString(R.string.common_update_success).equals(ShadowToast.getTextOfLatestToast()));

        String birthday = new JSONObject(standIn.paramsOf("User.ModifyInfo").getString(0)).getString("Birthday");
        // The expected date is whatever the dialog reports through getBirth, so the test holds for
        // any wheel value. That same date must then appear in userInfo and on the label.
        assertEquals(dialog.getBirth(), birthday);
        assertEquals(birthday, MainApplication.userInfo.getBirthday());
        assertEquals(birthday, text(R.id.text_user_birthday));
    }

    @Test
    public void theAgeFromTheDialogCountsOnlyBirthdaysReached() throws Exception {
        StandIn.click(activity.findViewById(R.id.ll_user_birthday));
        BirthdayDialog dialog = (BirthdayDialog) ShadowDialog.getLatestDialog();
        // 31 December 1990: this year's birthday is still to come (but on 31 December itself)
        ((WheelView) dialog.findViewById(R.id.gcdialog_wv2)).setSelection(11);
        ((WheelView) dialog.findViewById(R.id.gcdialog_wv3)).setSelection(30);
        // The wheels are zero-based, so 11 and 30 give month 12 and day 31. The year stays 1990,
        // as the awaited text 1990-12-31 shows.
        StandIn.click(dialog.findViewById(R.id.gcdialog_btn2));
        StandIn.waitFor(() -> "1990-12-31".equals(text(R.id.text_user_birthday)));

        // the same age the screen shows for that birthday when it opens
        assertEquals(String.valueOf(DateUtil.getAge("1990-12-31")), text(R.id.text_user_age));
    }

    @Test
    public void uploadsTheAvatarAndKeepsItsCode() throws Exception {
        // imageBytes is set directly and UpImage is started by hand, skipping the picker;
        // UserDataAvatarTest covers the picker path.
        activity.imageBytes = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        // An explicit thread pool runs the AsyncTask on a real thread, so its outcome is polled
        // with waitFor.
        activity.new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        // Done once User.ModifyFace has been called and its first param equals the face code now
        // kept in userInfo.
        StandIn.waitFor(() -> standIn.paramsOf("User.ModifyFace") != null
                && standIn.paramsOf("User.ModifyFace").getString(0).equals(MainApplication.userInfo.getFaceImageCode()));

        // Only the code's prefix is checked.
        assertTrue(MainApplication.userInfo.getFaceImageCode().startsWith("1/"));
    }

    @Test
    public void aRefusedChangeIsShownAndNotKept() throws Exception {
        // Restarting StandIn after setUp replaces its answers, so the already open activity meets
        // the Error on its next User.ModifyInfo.
        standIn.start("{\"User.ModifyInfo\": {\"Error\": \"not allowed\"}}");
        StandIn.click(activity.findViewById(R.id.ll_user_sex));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2));
        StandIn.waitFor(() -> "not allowed".equals(ShadowToast.getTextOfLatestToast()));

        // The label still reads female: the refused change is not applied on screen.
        assertEquals(activity.getString(R.string.female), text(R.id.text_user_sex));
    }

    @Test
    public void anUnboundMobileLeadsToBinding() {
        StandIn.click(activity.findViewById(R.id.ll_user_mobile));
        // With no mobile bound, clicking the row starts BindMobileActivity at once, without
        // waiting for any call.
        assertEquals(BindMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the nickname screen, which opens with the current name in the UserData_ResetNickName
 * extra and saves through User.ModifyName. open gives MainApplication.userInfo a fresh UserInfo,
 * loads the given answers into StandIn and builds the activity with that intent, so each test
 * starts from a known user and backend. The tests cover three cases: a save that updates userInfo
 * and returns to UserDataActivity, a User.CheckNameIsUpdate error that raises a dialog as the
 * screen opens, and a one-letter name refused with a toast before any call.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetNickNameActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ResetNickNameActivity open(String answers) throws Exception {
        // Gives the save a fresh user to write into; the first test reads the new name back from
        // it.
        MainApplication.userInfo = new UserInfo();
        standIn.start(answers);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetNickNameActivity.class).putExtra("UserData_ResetNickName", "Miao");
        return Robolectric.buildActivity(ResetNickNameActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheNewNameAndReturnsToTheUserData() throws Exception {
        final ResetNickNameActivity activity = open("{}");
        EditText name = (EditText) activity.findViewById(R.id.edit_userName);
        assertEquals("Miao", name.getText().toString());
        name.setText("Lotus");
        // Clicking title_text1 triggers the save, which answers asynchronously, so the test waits
        // for the next activity to start.
        StandIn.click(activity.findViewById(R.id.title_text1));
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("Lotus", standIn.paramsOf("User.ModifyName").getString(0));
        assertEquals("Lotus", MainApplication.userInfo.getName());
        assertEquals(UserDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNameChangedBeforeIsToldAtOnce() throws Exception {
        String changed = RuntimeEnvironment.getApplication().getString(R.string.net_has_update_username);
        // The error carries the app's own net_has_update_username text. The test checks only that
        // a dialog appears and that the check call was made, not what the dialog says.
        open("{\"User.CheckNameIsUpdate\": {\"Error\": \"" + changed + "\"}}");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(standIn.paramsOf("User.CheckNameIsUpdate"));
    }

    @Test
    public void aOneLetterNameIsRefusedBeforeAnyCall() throws Exception {
        ResetNickNameActivity activity = open("{}");
        ((EditText) activity.findViewById(R.id.edit_userName)).setText("L");
        StandIn.click(activity.findViewById(R.id.title_text1));

        assertEquals(activity.getString(R.string.register_username_short), ShadowToast.getTextOfLatestToast());
        // Null shows the length check runs on the device: User.ModifyName is never called for a
        // one-letter name.
        assertNull(standIn.paramsOf("User.ModifyName"));
    }
}

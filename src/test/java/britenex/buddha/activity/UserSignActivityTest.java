/*
 * Opens the signature editor with UserData_Usersign set to Namo, checks that the field starts with
 * it, then saves a longer text through title_text1. The save goes out as User.ModifyInfo, whose
 * first param is JSON with SignFaith. It also updates MainApplication.userInfo and finishes the
 * activity.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSignActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void editsTheSignatureItWasGiven() throws Exception {
        MainApplication.userInfo = new UserInfo();
        standIn.start("{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSignActivity.class).putExtra("UserData_Usersign", "Namo");
        final UserSignActivity activity = Robolectric.buildActivity(UserSignActivity.class, intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.user_sign_edit);
        assertEquals("Namo", edit.getText().toString());

        edit.setText("Namo Amituofo");
        StandIn.click(activity.findViewById(R.id.title_text1));
        // The save answers asynchronously, and finishing shows it was handled, so the call and
        // userInfo are checked only after that.
        StandIn.waitFor(() -> activity.isFinishing());

        assertEquals("Namo Amituofo", new JSONObject(standIn.paramsOf("User.ModifyInfo").getString(0)).getString("SignFaith"));
        assertEquals("Namo Amituofo", MainApplication.userInfo.getSignFaith());
    }
}

/*
 * Binds the phone number typed in setUp. Requesting a code records User.SendMobileCode; a numeric
 * code then sends User.MobileBind with the code as a number and the phone, stores the phone on the
 * shared UserInfo and finishes. A code containing a letter is refused by a toast before any
 * request.
 */
package britenex.buddha.login.activity;

import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    private BindMobileActivity activity;

    @Before
    public void setUp() throws Exception {
        MainApplication.userInfo = new UserInfo();
        standIn.start("{}");
        activity = Robolectric.setupActivity(BindMobileActivity.class);
        ((EditText) activity.findViewById(R.id.bind_mobile_phone)).setText("13800138000");
    }

    @Test
    public void bindsTheMobileWithTheSentCode() throws Exception {
        StandIn.click(activity.findViewById(R.id.bind_mobile_get_code));
        // Waits until the code request has been recorded before typing the code, keeping the
        // user's order of steps.
        StandIn.waitFor(() -> standIn.paramsOf("User.SendMobileCode") != null);
        ((EditText) activity.findViewById(R.id.bind_mobile_code)).setText("4321");
        StandIn.click(activity.findViewById(R.id.bind_mobile_commit));
        StandIn.waitFor(() -> activity.isFinishing());

        JSONArray params = standIn.paramsOf("User.MobileBind");
        // The code goes out as the integer 4321, not as the typed string, while the phone stays a
        // string.
        assertEquals(4321, params.getInt(0));
        assertEquals("13800138000", params.getString(1));
        assertEquals("13800138000", MainApplication.userInfo.getMobile());
    }

    @Test
    public void aCodeThatIsNotANumberIsRefusedBeforeAnyCall() throws Exception {
        ((EditText) activity.findViewById(R.id.bind_mobile_code)).setText("12a4");
        // 12a4 is not a number, so the commit stops with the input-code toast and User.MobileBind
        // is never recorded.
        StandIn.click(activity.findViewById(R.id.bind_mobile_commit));

        assertEquals(activity.getString(R.string.input_code), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("User.MobileBind"));
    }
}

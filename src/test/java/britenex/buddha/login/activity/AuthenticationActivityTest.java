/*
 * Builds AuthenticationActivity with userType 1 after starting the StandIn rule with answers
 * chosen per test. A Master.Get record with IsAuth 1 fills the fields, disables them and shows the
 * edit title. With no record, the commit title refuses first an empty form and then one lacking
 * pictures, and Master.PostAuth is never sent.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Real-name authentication: what the backend holds is shown, locked once authenticated; a new
 * application needs every field and the pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    /**
     * Created with no answers; each test supplies them through open, so start runs before the
     * activity is built.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // MainApplication.userInfo is static, so a fresh UserInfo is set before each test to keep
        // user state from leaking between tests.
        MainApplication.userInfo = new UserInfo();
    }

    private AuthenticationActivity open(String answers) throws Exception {
        standIn.start(answers);
        // The userType extra is the string 1, the same value the master list passes when it opens
        // this form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class).putExtra("userType", "1");
        return Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
    }

    private String text(AuthenticationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAuthenticatedDataLocked() throws Exception {
        final AuthenticationActivity activity = open("{\"Master.Get\": {\"Result\": {\"IsAuth\": 1, \"MasterName\": \"Shi Yan\", "
                + "\"Temple\": \"White Horse Temple\", \"RealName\": \"Li Hua\", \"Qq\": \"12345\", \"IdCard\": \"110101199003070011\"}}}");
        // Polled on the temple field because Master.Get is answered after setup; the other fields
        // are asserted once this one is filled.
        StandIn.waitFor(() -> "White Horse Temple".equals(text(activity, R.id.authentication_ettemplename)));

        assertEquals("Shi Yan", text(activity, R.id.authentication_etname));
        assertEquals("Li Hua", text(activity, R.id.authentication_etreallyname));
        assertEquals(activity.getString(R.string.master_auth_tip9), text(activity, R.id.authentication_text1));
        assertEquals(activity.getString(R.string.master_auth_eadit), text(activity, R.id.title_text1));
        assertFalse(activity.findViewById(R.id.authentication_etname).isEnabled());
    }

    @Test
    public void aNewApplicationNeedsEveryFieldAndThePictures() throws Exception {
        final AuthenticationActivity activity = open("{}");
        // With no Master.Get answer in the map, the title is waited on until it reads the commit
        // label.
        StandIn.waitFor(() -> activity.getString(R.string.master_auth_commit).equals(text(activity, R.id.title_text1)));

        StandIn.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.information_not_complete), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.authentication_etname)).setText("Shi Yan");
        ((EditText) activity.findViewById(R.id.authentication_etreallyname)).setText("Li Hua");
        ((EditText) activity.findViewById(R.id.authentication_etidcard)).setText("110101199003070011");
        ((EditText) activity.findViewById(R.id.authentication_etqq)).setText("12345");
        // The four text fields are now filled but no picture was chosen, so the second refusal
        // names the missing documents and nothing is posted.
        StandIn.click(activity.findViewById(R.id.title_text1));
        assertEquals(activity.getString(R.string.tijiao_zhengjian), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("Master.PostAuth"));
    }
}

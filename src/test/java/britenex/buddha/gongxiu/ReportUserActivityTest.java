/*
 * Opens the report screen with a user_code extra of u2, and each test gives the backend its
 * replies through start. One test picks entry 2 on the report wheel, types a reason and submits,
 * then expects the screen to finish and an exact User.ReportUserV2 call. The other submits with no
 * text and expects a prompt toast and no report call.
 */
package britenex.buddha.gongxiu;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.gongxiu.activity.ReportUserActivity;

import com.wx.wheelview.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reporting a user, as another user's centre starts it (user_code): the place picked on the report
 * wheel and the words typed go to the backend stand-in as User.ReportUserV2.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUserActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private ReportUserActivity open() {
        // The reported user's code comes only from this extra and is the first parameter of the
        // expected call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("user_code", "u2");
        return Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheReport() throws Exception {
        standIn.start("{\"User.ReportUserV2\": {\"Result\": true}}");
        ReportUserActivity activity = open();

        activity.findViewById(R.id.report_user_type).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.gcdialog_wv1)).setSelection(2);
        wheel.findViewById(R.id.gcdialog_btn2).performClick();
        ((EditText) activity.findViewById(R.id.report_user_content)).setText("Spam links");
        activity.findViewById(R.id.report_user_submit).performClick();

        StandIn.waitFor(activity::isFinishing);
        // The test expects wheel entry 2 to carry the dynamics_push_title string, which becomes
        // the call's second parameter.
        String type = activity.getString(R.string.dynamics_push_title);
        assertTrue(standIn.calls().contains("{\"method\":\"User.ReportUserV2\",\"params\":[\"u2\",\"" + type + "\",\"Spam links\"]}"));
    }

    @Test
    public void nothingIsSentWithoutWords() throws Exception {
        standIn.start("{}");
        ReportUserActivity activity = open();

        activity.findViewById(R.id.report_user_submit).performClick();

        assertEquals(activity.getString(R.string.common_input_content), ShadowToast.getTextOfLatestToast());
        // Any call whose text contains ReportUser fails this check, not only the V2 method.
        assertFalse(standIn.calls().contains("ReportUser"));
    }
}

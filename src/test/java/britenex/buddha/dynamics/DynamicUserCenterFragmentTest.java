/*
 * Hosts DynamicUserCenterFragment in a bare FragmentActivity against a StandIn. ListMyDynamic is
 * answered with one row and DelDynamic with true. The test sets a static logged-in user before
 * adding the fragment, waits for the row text to appear, and taps the row's delete button. It then
 * confirms in the dialog and checks both that the text goes away and that the row's Id was sent.
 */
package britenex.buddha.dynamics;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.fragment.DynamicUserCenterFragment;
import britenex.buddha.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * One's own dynamics (DynamicUserCenterFragment) from the backend stand-in; a row's delete asks
 * first, then Dynamics.DelDynamic removes it. No screen of the first commit hosts the list, so a
 * bare activity does.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicUserCenterFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aConfirmedDeleteRemovesTheDynamic() throws Exception {
        standIn.start("{\"Dynamics.ListMyDynamic\": {\"Result\": [{\"Id\": 4, \"Name\": \"Me\", \"Contents\": \"Quiet evening\","
                + " \"CreateTime\": \"2024-05-01 20:00:00\"}]}, \"Dynamics.DelDynamic\": {\"Result\": true}}");
        // MainApplication.userInfo is static, so it is set before the fragment is created and
        // stays set for later tests in the same process.
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicUserCenterFragment fragment = DynamicUserCenterFragment.newInstance(0);
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        StandIn.waitFor(() -> StandIn.findPart(view, "Quiet evening") != null);

        view.findViewById(R.id.item_dynamic_list_delete).performClick();
        // The delete first opens a dialog. gcdialog_btn1 on the latest dialog confirms it, and the
        // call is made only after this step.
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick();

        StandIn.waitFor(() -> StandIn.findPart(view, "Quiet evening") == null);
        // The single parameter 4 is the Id of the listed row.
        assertTrue(standIn.calls().contains("{\"method\":\"Dynamics.DelDynamic\",\"params\":[4]}"));
    }
}

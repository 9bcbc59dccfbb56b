/*
 * Hosts DynamicFocusListFragment of type 2 in a bare FragmentActivity and feeds it canned
 * ListFollowDynamics replies. The tests cover one dynamic to show, an empty list that must bring
 * up the login tip, and a thumb tap that must raise the count. show() adds the fragment with
 * commitNow, so its view exists when show returns.
 */
package britenex.buddha.dynamics;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.fragment.DynamicFocusListFragment;
import britenex.buddha.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The feed of followed users' dynamics (DynamicFocusListFragment of type 2), from the backend
 * stand-in; the first commit has no screen hosting it, so a bare activity does.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFocusListFragmentTest {
    /**
     * One dynamic with id 1 and four thumbs, plus a true result for the thumb request.
     */
    private static final String FEED = "{\"Dynamics.ListFollowDynamics\": {\"Result\": [{\"Id\": 1, \"Name\": \"Miao\","
            + " \"Contents\": \"Sitting quietly\", \"CreateTime\": \"2024-05-01 08:00:00\", \"TotalThumbs\": 4}]},"
            + " \"Dynamics.PostThumbForDynamic\": {\"Result\": true}}";

    @Rule
    public StandIn standIn = new StandIn();

    private View show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicFocusListFragment fragment = DynamicFocusListFragment.newInstance(2);
        // commitNow runs the transaction at once; with a plain commit, getView could still return
        // null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void showsTheFollowedUsersDynamics() throws Exception {
        standIn.start(FEED);
        View view = show();

        StandIn.waitFor(() -> StandIn.findPart(view, "Sitting quietly") != null);
        assertEquals("Miao", ((TextView) view.findViewById(R.id.item_dynamic_publish_name)).getText().toString());
    }

    @Test
    public void anEmptyFeedAsksALoggedOutUserToLogIn() throws Exception {
        // This test leaves MainApplication.userInfo unset. The tip layout is polled because it
        // becomes visible only after the empty reply arrives.
        standIn.start("{\"Dynamics.ListFollowDynamics\": {\"Result\": []}}");
        View view = show();

        TextView tip = view.findViewById(R.id.no_data_tip);
        StandIn.waitFor(() -> view.findViewById(R.id.dynamic_list_tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(view.getContext().getString(R.string.dynamic_focus_login_tip), tip.getText().toString());
    }

    @Test
    public void aThumbIsSentAndCounted() throws Exception {
        standIn.start(FEED);
        // A fresh UserInfo with no code set is enough here for the thumb tap to be sent.
        MainApplication.userInfo = new UserInfo();
        View view = show();
        StandIn.waitFor(() -> StandIn.findPart(view, "Sitting quietly") != null);

        StandIn.click(view.findViewById(R.id.item_dynamic_list_thumb_layout));

        // The count is polled until it goes from 4 to 5. PostThumbForDynamic with dynamic id 1 and
        // 1 is then checked without polling.
        StandIn.waitFor(() -> "5".equals(((TextView) view.findViewById(R.id.item_dynamic_list_thumb)).getText().toString()));
        assertEquals(true, standIn.calls().contains("{\"method\":\"Dynamics.PostThumbForDynamic\",\"params\":[1,1]}"));
    }
}

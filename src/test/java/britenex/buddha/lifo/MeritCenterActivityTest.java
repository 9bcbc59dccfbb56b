/*
 * Sets a user with code u1, rank 3 and merit 1200, opens the merit centre through the StandIn
 * rule, and waits for the followed list and the full ranking to be requested and drawn. The two
 * pages are found by the num argument that each MeritFragment carries: 0 for followed people and 1
 * for the ranking. Only the ranking shows the bottom bar with the user's rank and merit.
 */
package britenex.buddha.lifo;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fragment.MeritFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The merit centre: the merit of the people one follows, and the ranking with one's own rank under it. */
@RunWith(RobolectricTestRunner.class)
public class MeritCenterActivityTest {
    @Rule
    public StandIn backend = new StandIn("{"
            + "\"MeritDetail.ListUserFollow\": {\"Result\": {\"PageCount\": 1, \"Rows\": [{\"MeritValue\": 120, \"Sex\": 0,"
            + " \"Name\": \"Jingxin\", \"FaceImageCode\": \"\", \"Code\": \"u3\"}]}},"
            + "\"MeritDetail.ListAll\": {\"Result\": {\"PageCount\": 1, \"Rows\": [{\"MeritValue\": 980, \"Sex\": 1,"
            + " \"Name\": \"Miaoyin\", \"FaceImageCode\": \"\", \"Code\": \"u2\"}]}},"
            + "\"MeritDetail.GetMyMeritTotal\": {\"Result\": 1200}}");

    @Test
    public void bothPagesListTheirMeritAndTheRankingShowsTheUsersRank() throws Exception {
        UserInfo user = new UserInfo();
        user.setCode("u1");
        user.setMeritOrder(3);
        user.setMerit(1200);
        MainApplication.userInfo = user;
        MeritCenterActivity activity = backend.open(MeritCenterActivity.class);

        // The followed list is requested with the user's code u1 first, while the ranking call
        // carries no user code.
        backend.awaitCall("MeritDetail.ListUserFollow", "\"u1\",1,15");
        backend.awaitCall("MeritDetail.ListAll", "1,15");
        final View followed = page(activity, 0).getView();
        final View ranking = page(activity, 1).getView();
        // Each poll lays out both pages so that their lists create rows before the names are
        // searched.
        StandIn.waitFor(() -> {
            StandIn.layout(followed);
            StandIn.layout(ranking);
            return StandIn.findText(followed, "Jingxin") != null && StandIn.findText(ranking, "Miaoyin") != null;
        });

        assertNotNull(StandIn.findText(ranking, "980"));
        // Rank 3 comes from setMeritOrder(3); the value 1200 matches both setMerit and the
        // GetMyMeritTotal reply, so either source would pass.
        assertEquals("Your merit rank: 3", ((TextView) ranking.findViewById(R.id.merit_bottom_user_tip)).getText().toString());
        assertEquals("1200", ((TextView) ranking.findViewById(R.id.merit_bottom_user_value)).getText().toString());
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.merit_bottom_layout).getVisibility());
        assertEquals(View.GONE, followed.findViewById(R.id.merit_bottom_layout).getVisibility());
    }

    private static MeritFragment page(MeritCenterActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // getArguments must be non-null on every MeritFragment here, or this lookup throws.
            if (fragment instanceof MeritFragment && fragment.getArguments().getInt("num") == type) {
                return (MeritFragment) fragment;
            }
        }
        throw new AssertionError("no merit page of type " + type);
    }
}

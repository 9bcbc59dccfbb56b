/*
 * Opens another user's page for the code "u9" and checks that the backend's profile fields appear:
 * name, counts, group, lesson, meditation and talk. Following is checked twice: with a logged-in
 * user it sends the follow request, and without one it opens the login screen instead. Tapping the
 * fans row starts the follows-and-fans screen on its fans tab.
 */
package britenex.buddha.activity;

import android.content.Intent;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherUserCenterActivityTest {
    /**
     * Canned profile for "u9". FollowStatus 0 is the not-yet-followed state, and PostFollow
     * answers true so the follow can succeed.
     */
    private static final String DETAIL = "{\"User.GetUserInfoAll\": {\"Result\": {\"UserInfo\": {\"Code\": \"u9\", \"Name\": \"Bodhi\", "
            + "\"SignFaith\": \"Om mani padme hum\", \"StarsCount\": 12, \"FansCount\": 3, \"FollowStatus\": 0, \"Merit\": 50}, "
            + "\"BlessNums\": 4, \"GiftNums\": 7, \"DynamicCount\": 2, \"Groups\": [{\"GroupName\": \"Lotus group\"}], "
            + "\"Lessons\": [{\"LessonName\": \"Heart Sutra\"}], \"Meditations\": [{\"Title\": \"Morning sit\", \"FollowUsers\": 9}], "
            + "\"TalkDatas\": [{\"Content\": \"Peace to all\"}]}}, \"UserRelation.PostFollow\": {\"Result\": true}}";
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Shared setup: serves DETAIL, opens the page for "u9", and returns once the signature text
     * shows.
     */
    private OtherUserCenterActivity open() throws Exception {
        standIn.start(DETAIL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserCenterActivity.class)
                .putExtra("user_code", "u9").putExtra("user_name", "Bodhi");
        final OtherUserCenterActivity activity = Robolectric.buildActivity(OtherUserCenterActivity.class, intent).setup().get();
        StandIn.waitFor(() -> StandIn.screenText(activity).contains("Om mani padme hum"));
        return activity;
    }

    @Test
    public void showsTheUserAndFollowsThem() throws Exception {
        // The logged-in user's Code, "me", differs from the viewed user's "u9".
        MainApplication.userInfo = new Gson().fromJson("{\"Code\": \"me\"}", UserInfo.class);
        final OtherUserCenterActivity activity = open();
        String screen = StandIn.screenText(activity);
        // 12 and 3 are the StarsCount and FansCount from DETAIL.
        for (String shown : new String[]{"Bodhi", "12", "3", "Lotus group", "Heart Sutra", "Morning sit", "Peace to all",
                activity.getString(R.string.add_focus)}) {
            assertTrue(shown, screen.contains(shown));
        }
        assertEquals("u9", standIn.paramsOf("User.GetUserInfoAll").getString(0));

        StandIn.click(activity.findViewById(R.id.other_user_center_focus));
        // The follow request is sent asynchronously, so the test waits until it has been made.
        StandIn.waitFor(() -> standIn.paramsOf("UserRelation.PostFollow") != null);
        JSONArray params = standIn.paramsOf("UserRelation.PostFollow");
        assertEquals("u9", params.getString(0));
        // The second parameter is 1, the value sent when following from status 0.
        assertEquals(1, params.getInt(1));

        StandIn.click(activity.findViewById(R.id.other_user_center_fans_ll));
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FocusFansActivity.class.getName(), fans.getComponent().getClassName());
        // The fans row opens FocusFansActivity with "Type" 1, the value FocusFansActivityTest uses
        // for its fans tab.
        assertEquals(1, fans.getIntExtra("Type", 0));
    }

    @Test
    public void followingNeedsALogin() throws Exception {
        // No user is set, so the tap below must send the user to login.
        OtherUserCenterActivity activity = open();
        StandIn.click(activity.findViewById(R.id.other_user_center_focus));

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Redirecting to login must not also send the follow request.
        assertNull(standIn.paramsOf("UserRelation.PostFollow"));
    }
}

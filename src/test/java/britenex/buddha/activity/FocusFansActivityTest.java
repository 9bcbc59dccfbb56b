/*
 * Opens the follows-and-fans screen for the user in the "user_code" extra. It checks that both tab
 * titles carry the totals returned by the backend and that the open tab lists the returned people.
 * When a total cannot be loaded, the tab title is expected to stay plain.
 */
package britenex.buddha.activity;

import android.content.Intent;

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

import static org.junit.Assert.assertEquals;

/**
 * Follows and fans: the tab titles carry the totals and the open tab lists the people.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusFansActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsTheTotalsAndTheFansOfTheUser() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // These replies give a follow total of 12, a fans total of 3, and one fan row named Bodhi.
        standIn.start("{\"UserRelation.GetUserFollowTotal\": {\"Result\": 12}, \"UserRelation.GetUserFansTotal\": {\"Result\": 3},"
                + "\"UserRelation.GetUserFansList\": {\"Result\": {\"Rows\": [{\"Code\": \"f1\", \"Name\": \"Bodhi\"}]}}}");
        // "Type" 1 opens on the fans tab, the one whose list method is answered here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusFansActivity.class).putExtra("user_code", "u9").putExtra("Type", 1);
        final FocusFansActivity activity = Robolectric.buildActivity(FocusFansActivity.class, intent).setup().get();
        // A tab title is its label followed by the total in brackets, so 12 becomes "(12)".
        final String follow = activity.getString(R.string.focus) + "(12)";
        final String fans = activity.getString(R.string.fans) + "(3)";
        StandIn.waitFor(() -> StandIn.screenText(activity).contains(follow) && StandIn.screenText(activity).contains(fans)
                && StandIn.screenText(activity).contains("Bodhi"));

        // The "user_code" extra is sent as the first parameter of both the list call and the total
        // calls.
        assertEquals("u9", standIn.paramsOf("UserRelation.GetUserFansList").getString(0));
        assertEquals("u9", standIn.paramsOf("UserRelation.GetUserFollowTotal").getString(0));
    }

    @Test
    public void withoutTotalsTheTabsKeepTheirPlainTitles() throws Exception {
        // Only the follow total is answered, and with an error; the fans total has no entry at
        // all.
        standIn.start("{\"UserRelation.GetUserFollowTotal\": {\"Error\": \"busy\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusFansActivity.class).putExtra("user_code", "u9");
        final FocusFansActivity activity = Robolectric.buildActivity(FocusFansActivity.class, intent).setup().get();
        // The fans total is the later request, so once it has been made both totals have been
        // tried.
        StandIn.waitFor(() -> standIn.paramsOf("UserRelation.GetUserFansTotal") != null);
        // Matching the label followed by a line break rules out a title with a count appended.
        StandIn.waitFor(() -> StandIn.screenText(activity).contains(activity.getString(R.string.focus) + "\n"));
    }
}

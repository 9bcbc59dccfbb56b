/*
 * Opens the contacts home screen, the fans screen and the search screen through standIn.open with
 * the extras that each one reads. The tests wait for canned names to show and then match the exact
 * JSON-RPC request text recorded by StandIn, params included. The fans-screen test also taps
 * follow and checks the PostFollow request, the toast and the button's new label. The search test
 * switches to the groups tab and checks that tapping a row starts GroupDetailActivity with the
 * group's id.
 */
package britenex.buddha.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.chat.activity.ContactHomeActivity;
import britenex.buddha.chat.activity.ContactSearchActivity;
import britenex.buddha.chat.activity.FocusFansNewActivity;
import britenex.buddha.chat.activity.GroupDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fans and group search against the backend stand-in: the contacts screen's fans tab, the fans
 * screen with its follow button, and a group found by keyword opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactMoreTest {

    /**
     * Canned replies: a single fan f1, a true result for PostFollow, and one group with id 4 and
     * GroupTypeId 2000. The group-search test expects that type id to render as the
     * group_type_gongxiu label.
     */
    @Rule
    public StandIn standIn = new StandIn("{"
            + "\"UserRelation.GetUserFansList\": {\"Result\": [{\"Code\": \"f1\", \"Name\": \"Fan Ming\"}]},"
            + "\"UserRelation.PostFollow\": {\"Result\": true},"
            + "\"Group.SearchGroups\": {\"Result\": [{\"GroupId\": 4, \"GroupName\": \"Lotus Pond\", \"Descriptions\": \"Sitting by the pond\","
            + " \"GroupTypeId\": 2000}]}}").chat();

    @Test
    public void fansTabListsTheUsersFollowingOne() throws Exception {
        // The extra contact_position 1 selects the fans tab at start, so the fans list is
        // requested without any swipe.
        Activity activity = standIn.open(ContactHomeActivity.class, new Intent().putExtra("contact_position", 1));

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Fan Ming"));
        // The exact request text is matched. Compare the next test, where the code passed as
        // user_code is sent in this first param's place, followed by the same 1 and 15.
        assertTrue(standIn.calls().contains("{\"method\":\"UserRelation.GetUserFansList\",\"params\":[\"dTE\\u003d\",1,15]}"));
    }

    @Test
    public void fansScreenListsAUsersFansAndFollowsOne() throws Exception {
        // user_code u2 and user_type 1 open the screen on another user's fans, which the title
        // check below confirms through R.string.other_fans.
        Activity activity = standIn.open(FocusFansNewActivity.class, new Intent().putExtra("user_code", "u2").putExtra("user_type", 1));

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Fan Ming"));
        assertTrue(standIn.calls().contains("{\"method\":\"UserRelation.GetUserFansList\",\"params\":[\"u2\",1,15]}"));
        assertEquals(activity.getString(R.string.other_fans), ((TextView) activity.findViewById(R.id.title_name)).getText().toString());

        // With one fan row in the list, findViewById returns that row's button.
        TextView follow = (TextView) activity.findViewById(R.id.item_image_btn);
        assertEquals(activity.getString(R.string.add_focus), follow.getText().toString());
        follow.performClick();
        // The follow request carries the fan's code f1 and 1. The toast and the relabelled button
        // are each polled, because both depend on the asynchronous true reply.
        waitFor(() -> standIn.calls().contains("{\"method\":\"UserRelation.PostFollow\",\"params\":[\"f1\",1]}"));
        waitFor(() -> activity.getString(R.string.focous_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.gx_follow_yi)));
    }

    @Test
    public void groupFoundByKeywordIsShownAndOpens() throws Exception {
        Activity activity = standIn.open(ContactSearchActivity.class);
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("Lotus");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key and starts the
        // search for "Lotus".
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ViewPager) activity.findViewById(R.id.contact_home_viewpager)).setCurrentItem(1); // the groups tab

        // The group row is polled because it appears only after the group reply. Its description
        // and type label are then checked with plain asserts.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Lotus Pond"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Sitting by the pond"));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.group_type_gongxiu)));

        // rowOf climbs from the group-name text to its row, and clicking the row starts
        // GroupDetailActivity. The started intent is read without a real launch and must carry
        // GroupId 4 as group_id.
        StandIn.rowOf(StandIn.findText(activity.getWindow().getDecorView(), "Lotus Pond")).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("group_id", 0));
    }
}

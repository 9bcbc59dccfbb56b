/*
 * Opens GroupDetailActivity for group 5 as its owner and uses StandIn.follow to step into the
 * screens it starts: the member's card, a chat started from that card, and the group's data
 * screen. The canned GetGroupInfo reply holds a single member, so a view looked up by id belongs
 * to that member. The tests check the rendered fields and then the exact request text each action
 * sends. The removal and rename tests also wait for the screen to finish.
 */
package britenex.buddha.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.activity.GroupDetailDataActivity;
import britenex.buddha.init.InitData;
import britenex.buddha.master.activity.GroupMemberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static britenex.buddha.StandIn.click;
import static britenex.buddha.StandIn.follow;
import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A group's owner against the backend stand-in: from the group's detail screen, a member's card
 * (and removing the member), and the screen that edits the group's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's height: the member avatars get room below the group's rows
public class GroupMoreTest {

    /**
     * A single member n1 with a city id, sex, join time and sign text for the card to render, plus
     * true results for removing the member and updating the group.
     */
    @Rule
    public StandIn standIn = new StandIn("{"
            + "\"Group.GetGroupInfo\": {\"Result\": {\"Id\": 5, \"GroupName\": \"Lotus Sutra circle\", \"Descriptions\": \"Reading together\","
            + " \"GroupTypeId\": 2000, \"CreateTime\": \"2024-05-01 08:00:00\", \"GroupUsers\": [{\"Code\": \"n1\", \"Name\": \"Novice Ming\","
            + " \"CityId\": 103, \"Sex\": 1, \"BirthDay\": \"1990-05-01\", \"CreateTime\": \"2023-04-08 09:30:00\", \"SignFaith\": \"Namo Amitabha\","
            + " \"GroupClassId\": 900, \"UserNums\": 1}]}},"
            + "\"Group.DelGroupUser\": {\"Result\": true},"
            + "\"User.GetUserInfo\": {\"Result\": {\"Code\": \"n1\", \"Name\": \"Novice Ming\"}},"
            + "\"Group.UpdateGroupInfo\": {\"Result\": true}}").chat();

    /** The owner's detail screen of group 5, with its member shown. */
    private Activity ownersGroup() throws Exception {
        // Group id 5, class id 100 and the flag group_IS_GROUPER set to 1 open the screen as the
        // group's owner.
        Activity activity = standIn.open(GroupDetailActivity.class,
                new Intent().putExtra("group_id", 5).putExtra("group_class_id", 100).putExtra("group_IS_GROUPER", 1));
        // Waiting for the member's name makes sure GetGroupInfo has answered before any test
        // clicks in the screen.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Novice Ming"));
        return activity;
    }

    /** The card of the group's member, opened from the owner's detail screen. */
    private Activity membersCard() throws Exception {
        // what the start screen does first: the city table comes from the assets
        InitData.getInstance(RuntimeEnvironment.getApplication()).startCopyDb();
        Activity group = ownersGroup();
        ((View) group.findViewById(R.id.item_recycler_master_content_text).getParent()).performClick();
        // The click is sent to the parent of the member's text, its row. follow then takes the
        // activity that this click started.
        return follow(group, GroupMemberActivity.class);
    }

    @Test
    public void membersCardShowsTheMemberAndTheOwnerRemovesThem() throws Exception {
        Activity activity = membersCard();

        assertTrue(shows(activity.getWindow().getDecorView(), "Novice Ming"));
        // This city line depends on the city table that membersCard copies from the assets first;
        // without startCopyDb there would be nothing to match.
        assertTrue(shows(activity.getWindow().getDecorView(), "Beijing Haidian"));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.male)));
        // Only the date part of the member's CreateTime is expected on the card.
        assertTrue(shows(activity.getWindow().getDecorView(), "2023-04-08"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Namo Amitabha"));

        activity.findViewById(R.id.group_member_delete).performClick();
        // The removal request sends the member's code and then the group id. The card then
        // finishes.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.DelGroupUser\",\"params\":[\"n1\",5]}"));
        waitFor(activity::isFinishing);
    }

    @Test
    public void membersCardOpensAChatTitledWithTheMember() throws Exception {
        Activity card = membersCard();
        card.findViewById(R.id.group_member_send).performClick();
        // peekNextStartedActivity polls without consuming the intent, which leaves it for follow
        // to open.
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        ChatP2PActivity chat = follow(card, ChatP2PActivity.class);
        // The chat's title must be the member's name carried over from the card.
        assertEquals("Novice Ming", ((TextView) chat.findViewById(R.id.chat_to_object)).getText().toString());
    }

    @Test
    public void groupDataScreenRenamesTheGroup() throws Exception {
        Activity group = ownersGroup();
        group.findViewById(R.id.group_detail_update).performClick();
        Activity activity = follow(group, GroupDetailDataActivity.class);
        assertTrue(shows(activity.getWindow().getDecorView(), "Reading together"));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.group_type_gongxiu)));

        click(activity.findViewById(R.id.group_name_layout));
        // The rename dialog is the latest AlertDialog, and its edit field and confirm button are
        // looked up inside it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.gcdialog_edit)).setText("Lotus Hall");
        dialog.findViewById(R.id.gcdialog_sure).performClick();

        // Only the name was entered, so the params are the group id, the new name and two empty
        // strings.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.UpdateGroupInfo\",\"params\":[5,\"Lotus Hall\",\"\",\"\"]}"));
        waitFor(activity::isFinishing);
        // the detail screen takes the new name from the event the data screen posts
        assertEquals("Lotus Hall", ((TextView) group.findViewById(R.id.group_detail_name)).getText().toString());
    }
}

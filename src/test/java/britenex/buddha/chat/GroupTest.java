/*
 * Drives the group screens and GroupManagerPresenter under Robolectric. The StandIn rule is built
 * from one JSON object mapping each backend method to its answer, and then chat() is called on it.
 * Each test opens a screen or builds the presenter, polls with waitFor until some text is shown or
 * a call is recorded, and then matches the recorded call text. Methods without an answer in the
 * map, such as Group.UpdateGroupInfo, are still matched by their recorded calls.
 */
package britenex.buddha.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.chat.activity.GroupDataEditActivity;
import britenex.buddha.chat.activity.GroupDetailActivity;
import britenex.buddha.chat.activity.GroupMemberManagerActivity;
import britenex.buddha.chat.activity.GroupSpeakActivity;
import britenex.buddha.chat.activity.GroupTypeActivity;
import britenex.buddha.chat.activity.RecommendGroupActivity;
import britenex.buddha.chat.interf.IGroupMembersV;
import britenex.buddha.chat.presenter.GroupManagerPresenter;
import britenex.buddha.master.bean.GroupBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Groups against the backend stand-in: the groups of a type, a group's detail and joining it, and
 * following recommended groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Rule
    public StandIn standIn = new StandIn("{"
            + "\"Group.ListGroupByType\": {\"Result\": [{\"GroupId\": 5, \"GroupName\": \"Lotus Sutra circle\", \"GroupTypeId\": 1001}]},"
            + "\"Group.GetGroupInfo\": {\"Result\": {\"Id\": 5, \"GroupName\": \"Lotus Sutra circle\", \"Descriptions\": \"Reading together\","
            + " \"GroupTypeId\": 2000, \"CreateTime\": \"2024-05-01 08:00:00\", \"GroupUsers\": []}},"
            + "\"Group.UserAddGroup\": {\"Result\": true},"
            + "\"Group.RecommandGroups\": {\"Result\": [{\"GroupId\": 9, \"GroupName\": \"Morning chanting\"}]},"
            + "\"Group.ListAdminUser\": {\"Result\": [{\"Code\": \"a1\", \"Name\": \"Elder Yin\", \"GroupClassId\": 100, \"UserNums\": 2}]},"
            + "\"Group.DelGroupUser\": {\"Result\": true},"
            + "\"Group.ListNormalUser\": {\"Result\": [{\"Code\": \"n1\", \"Name\": \"Novice Ming\", \"GroupClassId\": 900, \"UserNums\": 2},"
            + " {\"Code\": \"1\", \"Name\": \"Novice Hui\", \"GroupClassId\": 900, \"UserNums\": 2}]}}").chat();

    @Test
    public void groupTypeScreenListsTheGroupsOfThatType() throws Exception {
        // Extra contact_group_type 0 must produce a ListGroupByType call with params 1001, page 1
        // and 15 rows.
        Activity activity = standIn.open(GroupTypeActivity.class, new Intent().putExtra("contact_group_type", 0));

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Lotus Sutra circle"));
        // The whole serialized request is matched, so any change in param order or page size fails
        // here.
        assertTrue(standIn.calls().contains("{\"method\":\"Group.ListGroupByType\",\"params\":[1001,1,15]}"));
    }

    @Test
    public void groupDetailShowsTheGroupAndJoinsIt() throws Exception {
        Activity activity = standIn.open(GroupDetailActivity.class, new Intent().putExtra("group_id", 5).putExtra("group_IS_GROUPER", 0));

        // The description appears only once GetGroupInfo has been answered and bound, so the name
        // can be checked straight after.
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Reading together"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Lotus Sutra circle"));
        activity.findViewById(R.id.group_add_to).performClick();
        // Joining sends the group id as its only param.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.UserAddGroup\",\"params\":[5]}"));
    }

    @Test
    public void recommendedGroupsAreFollowedTogether() throws Exception {
        Activity activity = standIn.open(RecommendGroupActivity.class, new Intent());

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Morning chanting"));
        activity.findViewById(R.id.recommend_group_focus_btn).performClick();
        // Only the method name is matched here, not the params.
        waitFor(() -> standIn.calls().contains("Group.UserAddGroup"));
    }

    @Test
    public void memberScreenListsAdminsAndMembersAndRemovesTheChecked() throws Exception {
        Activity activity = standIn.open(GroupMemberManagerActivity.class, new Intent().putExtra("group_id", 5).putExtra("group_class_id", 100));

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Novice Ming"));
        assertTrue(shows(activity.getWindow().getDecorView(), "Elder Yin"));

        activity.findViewById(R.id.title_img2).performClick(); // edit mode
        // Idling the main looper lets the edit-mode change reach the rows before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // the member's avatar checks it (the admin of a class-100 group can't be checked)
        activity.findViewById(R.id.gx_person_recycleview).findViewById(R.id.item_recycler_master_content_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.title_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick(); // sure
        // The removal call sends the member code and then the group id, here n1 and 5.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.DelGroupUser\",\"params\":[\"n1\",5]}"));
    }

    @Test
    public void removingAMemberKeepsTheOneWhoseCodeIsPartOfItsCode() throws Exception {
        // A one-element array lets the anonymous view set the flag from inside the callback.
        boolean[] done = {false};
        // Only showDeleteResult is used here. The other view methods stay empty.
        GroupManagerPresenter presenter = new GroupManagerPresenter(RuntimeEnvironment.getApplication(), new IGroupMembersV() {
            public void showAdmins(List<GroupBean> admins, boolean isEnd, String error, boolean result) {}
            public void showMembers(List<GroupBean> members, boolean isEnd, String error, boolean result) {}
            public void showClassId(boolean result, int classId) {}
            public void showDeleteResult(boolean result, String error) { done[0] = result; }
            public void showEmpty() {}
            public void showNetworkError(String error) {}
            public void showToast2(String msg) {}
        }, 5);
        // Loads the two normal members from ListNormalUser, with codes n1 and 1.
        presenter.reloadMembers();
        waitFor(() -> presenter.getMembers().size() == 2);

        // Code 1 is contained in n1, so this checks that only the exact code is dropped and one
        // member remains.
        presenter.deleteMembers("n1");
        // Waits for a successful delete result, not just any callback.
        waitFor(() -> done[0]);
        assertEquals(1, presenter.getMembers().size()); // Novice Hui, code "1", stays
    }

    @Test
    public void groupNameIsEditedAndSpeakingRuleSet() throws Exception {
        Activity edit = standIn.open(GroupDataEditActivity.class, new Intent().putExtra("group_id", 5).putExtra("group_data_edit", "Lotus"));
        ((EditText) edit.findViewById(R.id.group_edit)).setText("Lotus Hall");
        edit.findViewById(R.id.title_text1).performClick();
        // The save sends the group id, the new name and two empty strings.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.UpdateGroupInfo\",\"params\":[5,\"Lotus Hall\",\"\",\"\"]}"));

        Activity speak = standIn.open(GroupSpeakActivity.class, new Intent().putExtra("group_id", 5).putExtra("group_speak_type", 2));
        speak.findViewById(R.id.group_speak).performClick();
        // Only the method name of the speaking rule call is checked.
        waitFor(() -> standIn.calls().contains("Group.GroupCanSpeakSet"));
    }
}

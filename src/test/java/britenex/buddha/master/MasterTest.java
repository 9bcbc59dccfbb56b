/*
 * Exercises master and group screens against StandIn's canned answers: listing and following
 * masters, posting and changing group notices, sending a group chat message, the first check of
 * both authentication forms, muting a member, the group manager's search and quit flows, and
 * refreshing the member list. Most tests open an activity with intent extras, act on its views,
 * then poll the call log for the exact JSON text of a request, with the method and the parameters
 * in order. The validation tests read the latest toast instead, and where it is checked, confirm
 * that no request went out.
 */
package britenex.buddha.master;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.init.InitData;
import britenex.buddha.master.activity.GroupMemberActivity;
import britenex.buddha.master.activity.MasterActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.master.activity.MasterGroupManagerActivity;
import britenex.buddha.master.activity.MasterGroupMoreActivity;
import britenex.buddha.master.activity.MasterNoticeActivity;
import britenex.buddha.master.activity.NoticeCommitActivity;
import britenex.buddha.master.activity.NoticeModifyActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.DateUtil;

import com.wx.wheelview.widget.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Masters against the backend stand-in: the list of masters, writing a group notice, and the
 * checks of the master authentication form.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    @Rule
    public StandIn standIn = new StandIn("{"
            + "\"User.Logined\": {\"Result\": {\"Code\": \"dTE=\"}},"
            + "\"Master.ListByTypeV2\": {\"Result\": [{\"Code\": \"m1\", \"Name\": \"Master Jingkong\", \"IsFollow\": 0}]},"
            + "\"Group.PostNotice\": {\"Result\": true},"
            + "\"Group.ListUser\": {\"Result\": [{\"Code\": \"n1\", \"Name\": \"Novice Ming\", \"GroupClassId\": 900, \"UserNums\": 1}]},"
            + "\"Group.ListNotice\": {\"Result\": [{\"Id\": 3, \"GroupId\": 5, \"Contents\": \"Retreat on Sunday\", \"CreateTime\": \"2024-05-01 08:00:00\"}]},"
            + "\"Chat.SendGroupMessage\": {\"Result\": \"2024-05-01 08:00:00\"}}").chat();

    @Test
    public void mastersScreenListsTheMastersOfTheTabAndFollowsOne() throws Exception {
        Activity activity = standIn.open(MasterActivity.class, new Intent());

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Master Jingkong"));
        // The first list request must carry exactly the parameters 1, 1 and 15.
        assertTrue(standIn.calls().contains("{\"method\":\"Master.ListByTypeV2\",\"params\":[1,1,15]}"));

        // Following sends the listed master's code, m1, together with 1.
        activity.findViewById(R.id.item_image_btn).performClick(); // follow
        waitFor(() -> standIn.calls().contains("{\"method\":\"Master.FollowMaster\",\"params\":[\"m1\",1]}"));
    }

    @Test
    public void noticeIsPostedToItsGroupAndAnEmptyOneIsRefused() throws Exception {
        Activity activity = standIn.open(NoticeCommitActivity.class, new Intent().putExtra("mGroupId", "5"));

        activity.findViewById(R.id.title_text1).performClick();
        // Submitting with no text shows the content_empty toast and sends no request.
        assertEquals(activity.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.calls().contains("Group.PostNotice"));
        // The main looper is idled so that work posted by the refused tap has run before the
        // second submit.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.master_notice_commit_text)).setText("Chanting at seven");
        activity.findViewById(R.id.title_text1).performClick();
        // The text comes first, and the "5" group id extra is sent as the number 5.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.PostNotice\",\"params\":[\"Chanting at seven\",5]}"));
        // After a successful post the screen finishes.
        waitFor(activity::isFinishing);
    }

    @Test
    public void authenticationFormAsksForTheRealNameFirst() throws Exception {
        Activity activity = standIn.open(MasterAuthActivity.class, new Intent());
        // Waiting for any Master. call lets the screen's own load go out before the empty form is
        // submitted.
        waitFor(() -> standIn.calls().contains("Master."));

        activity.findViewById(R.id.title_text1).performClick();
        // With every field empty, the first complaint is the temple_auth_hint3 toast.
        assertEquals(activity.getString(R.string.temple_auth_hint3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesScreenListsTheGroupNotices() throws Exception {
        Activity activity = standIn.open(MasterNoticeActivity.class, new Intent().putExtra("mGroupId", "5"));

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Retreat on Sunday"));
    }

    @Test
    public void groupChatSendsTextToTheGroup() throws Exception {
        ChatMessageBean group = new ChatMessageBean();
        // Only GroupId and GroupName are set, and the bean travels as a Serializable in a Bundle
        // under "item".
        group.GroupId = 5;
        group.GroupName = "Lotus Sutra circle";
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", group);
        Activity activity = standIn.open(MasterGroupChatActivity.class, new Intent().putExtra("item", bundle));

        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("Namo Amitabha");
        activity.findViewById(R.id.send_message).performClick();
        // The group's id 5 comes first, followed by the typed text.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Chat.SendGroupMessage\",\"params\":[5,\"Namo Amitabha\"]}"));
    }

    @Test
    public void noticeIsChanged() throws Exception {
        // The "5" and "3" extras reach the request as numbers, after the new text: text, group id,
        // notice id.
        Activity activity = standIn.open(NoticeModifyActivity.class, new Intent().putExtra("mGroupId", "5").putExtra("mId", "3")
                .putExtra("content", "Retreat on Sunday"));

        ((EditText) activity.findViewById(R.id.master_notice_modify_text)).setText("Retreat on Saturday");
        activity.findViewById(R.id.master_notice_modify_ok).performClick();
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.ModifyNotice\",\"params\":[\"Retreat on Saturday\",5,3]}"));
    }

    @Test
    public void templeAuthenticationAsksForThePlaceFirst() throws Exception {
        Activity activity = standIn.open(TempleAuthActivity.class, new Intent());

        activity.findViewById(R.id.title_text1).performClick();
        assertEquals(activity.getString(R.string.input_temple_place), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerMutesAMemberForTheChosenTimeFromNow() throws Exception {
        // what the start screen does first: the city table comes from the assets
        InitData.getInstance(RuntimeEnvironment.getApplication()).startCopyDb();
        Activity activity = standIn.open(GroupMemberActivity.class, new Intent().putExtra("Name", "Novice Ming")
                .putExtra("CityId", "103").putExtra("Sex", "1").putExtra("BirthDay", "1990-05-01")
                .putExtra("CreateTime", "2023-04-08 09:30:00").putExtra("Code", "n1").putExtra("mGroupId", "5")
                .putExtra("GroupClassId", "900").putExtra("groupClass", "100"));

        // Tapping the speak row opens a dialog with three wheels.
        StandIn.click(activity.findViewById(R.id.group_member_speak_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView<?>) dialog.findViewById(R.id.gcdialog_wv1)).setSelection(1);
        ((WheelView<?>) dialog.findViewById(R.id.gcdialog_wv2)).setSelection(2);
        ((WheelView<?>) dialog.findViewById(R.id.gcdialog_wv3)).setSelection(30);
        // The wheels are set to 1, 2 and 30 before the second button confirms the mute.
        dialog.findViewById(R.id.gcdialog_btn2).performClick();

        // 1 day, 2 hours and 30 minutes from now
        String end = standIn.awaitCall("Group.ForbidSpeak").getJSONArray("params").getString(2);
        // 1 day, 2 hours and 30 minutes is (24 + 2) * 60 + 30 = 1590 minutes, or 95,400,000 ms.
        // The one-minute tolerance allows for the moments between the screen taking its time and
        // this line running.
        long expected = System.currentTimeMillis() + ((24 + 2) * 60 + 30) * 60000L;
        assertTrue(end, Math.abs(DateUtil.parseTime(end, DateUtil.FORMAT_SECOND) - expected) < 60000);
    }

    @Test
    public void groupManagerKeepsTheSpeakingRightsHiddenFromAMemberAfterASearch() throws Exception {
        Activity activity = standIn.open(MasterGroupManagerActivity.class, new Intent().putExtra("GroupId", "5")
                .putExtra("mMasterName", "Lotus Sutra circle").putExtra("mGroupClass", "900"));

        EditText search = activity.findViewById(R.id.group_search_edit);
        // Typing a query and then clearing it must leave the settings view hidden, as it is for a
        // member before any search.
        search.setText("Ming");
        search.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.master_group_manage_setting).getVisibility());
    }

    @Test
    public void memberQuitsTheGroupWithSureAndStaysWithCancel() throws Exception {
        Activity activity = standIn.open(MasterGroupManagerActivity.class, new Intent().putExtra("GroupId", "5")
                .putExtra("mMasterName", "Lotus Sutra circle").putExtra("mGroupClass", "900"));

        StandIn.click(activity.findViewById(R.id.title_text1));
        // After the cancel button, settle lets any request go out, and there must still be no
        // Group.ExitGroup call.
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick(); // cancel
        StandIn.settle();
        assertFalse(standIn.calls().contains("Group.ExitGroup"));
        StandIn.click(activity.findViewById(R.id.title_text1));
        // After the sure button, the exit request must carry the group id 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2).performClick(); // sure
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.ExitGroup\",\"params\":[5]}"));
    }

    @Test
    public void groupMembersScreenDropsTheRowsWhenARefreshFindsNone() throws Exception {
        // This screen receives GroupId and mGroupClass as ints, while the manager screen gets them
        // as strings.
        Activity activity = standIn.open(MasterGroupMoreActivity.class, new Intent().putExtra("GroupId", 5)
                .putExtra("mMasterName", "Lotus Sutra circle").putExtra("mGroupClass", 900));
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Novice Ming"));

        // start swaps the canned answers, so later Group.ListUser calls return no members.
        standIn.start("{\"Group.ListUser\": {\"Result\": []}}");
        // The posted event makes the screen refresh its members; settle and a fresh layout then
        // let the empty answer reach the views before the check.
        EventBus.getDefault().post(new EventBusMessage(187));
        waitFor(() -> standIn.calls().contains("Group.ListUser"));
        StandIn.settle();
        StandIn.layout(activity.getWindow().getDecorView());
        assertFalse(shows(activity.getWindow().getDecorView(), "Novice Ming"));
    }
}

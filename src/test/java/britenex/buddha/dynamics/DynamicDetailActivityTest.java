/*
 * Opens DynamicDetailActivity for dynamic 7 and checks what it shows from the canned replies in
 * DATA. The tests then drive the comment box, the follow button, the delete button and a comment
 * row, and match the request each one sends. Here the StandIn rule starts empty and each test
 * calls start with its data before opening the screen, which lets one test alter DATA first. Tests
 * acting as a user set the static MainApplication.userInfo with code u1 before opening the screen.
 */
package britenex.buddha.dynamics;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.UserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A dynamic's detail screen, as a feed row, a message or a collection starts it (extra
 * "dynamic_id"), with the dynamic and its comments from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * One dynamic 7 by u2 with three thumbs, one comment 11 marked IsMy 1 with one reply, and
     * success results for posting and deleting a comment. PostReply and PostFollow have no entry,
     * so those tests check only that the request is recorded.
     */
    private static final String DATA = "{\"Dynamics.GetDynamic\": {\"Result\": {\"Id\": 7, \"Code\": \"u2\", \"Name\": \"Miao\","
            + " \"Contents\": \"Morning practice\", \"CreateTime\": \"2024-05-01 08:00:00\", \"TotalThumbs\": 3}},"
            + " \"Dynamics.ListDynamicComments\": {\"Result\": [{\"Id\": 11, \"Name\": \"Lin\", \"Contents\": \"Well done\","
            + " \"CreateTime\": \"2024-05-01 09:00:00\", \"IsMy\": 1, \"Replys\": [{\"Id\": 12, \"UserName\": \"Miao\", \"ToUserName\": \"Lin\","
            + " \"Contents\": \"Thanks\"}]}]},"
            + " \"Dynamics.PostComment\": {\"Result\": {\"Status\": true}}, \"Dynamics.DelCommentOrReply\": {\"Result\": true}}";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * setup() takes the activity through resume, so the screen makes its requests for dynamic 7 as
     * soon as this returns.
     */
    private DynamicDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("dynamic_id", 7);
        ActivityController<DynamicDetailActivity> controller = Robolectric.buildActivity(DynamicDetailActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsTheDynamicItsCommentsAndTheirReplies() throws Exception {
        standIn.start(DATA);
        final DynamicDetailActivity activity = open();

        // The reply text is nested inside comment 11, so once it shows the comment list has
        // rendered and the asserts below can run without polling.
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Thanks") != null);
        TextView content = activity.findViewById(R.id.item_dynamic_publish_content);
        assertEquals("Morning practice", content.getText().toString());
        assertTrue(StandIn.findPart(activity.getWindow().getDecorView(), "Well done") != null);
        // TotalThumbs 3 must appear as the thumb count text.
        assertEquals("3", ((TextView) activity.findViewById(R.id.dynamic_detail_thumb)).getText().toString());
    }

    @Test
    public void sendingACommentPostsItToTheDynamic() throws Exception {
        standIn.start(DATA);
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        final DynamicDetailActivity activity = open();
        // Waiting for the comment makes sure the click below comes after the screen has loaded.
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Well done") != null);

        ((EditText) activity.findViewById(R.id.dynamic_detail_comment_edit)).setText("Rejoice");
        activity.findViewById(R.id.dynamic_detail_send).performClick();

        // With no comment chosen, the text goes to PostComment with dynamic id 7 first. The match
        // starts at the method name, so only the method and params are fixed.
        StandIn.waitFor(() -> standIn.calls().contains("\"Dynamics.PostComment\",\"params\":[7,\"Rejoice\"]"));
    }

    @Test
    public void addFocusOnAFollowerFollowsAtOnce() throws Exception {
        // state 3 shows the add focus button
        standIn.start(DATA.replace("\"TotalThumbs\": 3", "\"TotalThumbs\": 3, \"IsFollow\": 3"));
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        final DynamicDetailActivity activity = open();
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Well done") != null);
        TextView focus = activity.findViewById(R.id.item_dynamic_publish_user_focus);
        assertEquals(activity.getString(R.string.add_focus), focus.getText().toString());

        focus.performClick();

        // The follow request targets the dynamic's author u2, with 1 as the second param.
        StandIn.waitFor(() -> standIn.calls().contains("{\"method\":\"UserRelation.PostFollow\",\"params\":[\"u2\",1]}"));
    }

    @Test
    public void ownCommentIsDeletedAfterAsking() throws Exception {
        standIn.start(DATA);
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        final DynamicDetailActivity activity = open();
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Well done") != null);

        // Comment 11 is the only comment and is marked IsMy 1. The delete goes through only after
        // gcdialog_btn1 is pressed in the latest dialog.
        activity.findViewById(R.id.item_dynamic_comment_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn1).performClick();

        // The delete request carries only the comment id.
        StandIn.waitFor(() -> standIn.calls().contains("{\"method\":\"Dynamics.DelCommentOrReply\",\"params\":[11]}"));
    }

    @Test
    public void tappingACommentRowRepliesToThatComment() throws Exception {
        standIn.start(DATA);
        MainApplication.userInfo = new UserInfo();
        MainApplication.userInfo.setCode("u1");
        final DynamicDetailActivity activity = open();
        StandIn.waitFor(() -> StandIn.findPart(activity.getWindow().getDecorView(), "Well done") != null);

        // Tapping the row turns the box into a reply, so the same send goes to PostReply with
        // comment id 11 in place of PostComment with dynamic 7.
        activity.findViewById(R.id.item_dynamic_comment_list_layout).performClick();
        ((EditText) activity.findViewById(R.id.dynamic_detail_comment_edit)).setText("Rejoice");
        activity.findViewById(R.id.dynamic_detail_send).performClick();

        StandIn.waitFor(() -> standIn.calls().contains("\"Dynamics.PostReply\",\"params\":[11,\"Rejoice\"]"));
    }
}

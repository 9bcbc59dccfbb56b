/*
 * Hosts DynamicMessageFragment of type 1 in a bare FragmentActivity, waits for the comment from
 * the canned ListNotReadComments reply to show, and taps it. The started intent must name
 * DynamicDetailActivity and carry the comment's DynamicId as dynamic_id and its own Id as
 * dynamic_detail_comment_id.
 */
package britenex.buddha.dynamics;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.fragment.DynamicMessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The comments left on one's dynamics (DynamicMessageFragment of type 1) from the backend
 * stand-in; a message opens the dynamic at that comment. No screen of the first commit hosts the
 * list, so a bare activity does.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMessageFragmentTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsACommentAndOpensItsDynamic() throws Exception {
        // Comment 21 on dynamic 7 uses two different ids, so the test can tell which extra took
        // which id.
        standIn.start("{\"Dynamics.ListNotReadComments\": {\"Result\": [{\"Id\": 21, \"DynamicId\": 7, \"Name\": \"Lin\","
                + " \"Contents\": \"Beautiful words\", \"CreateTime\": \"2024-05-01 09:00:00\", \"DynamicUserName\": \"Miao\", \"DynamicContents\": \"Morning practice\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicMessageFragment fragment = DynamicMessageFragment.newInstance(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        StandIn.waitFor(() -> StandIn.findPart(fragment.getView(), "Beautiful words") != null);
        View message = StandIn.findPart(fragment.getView(), "Beautiful words");
        // The click is sent to the view that findPart returned for the comment text.
        message.performClick();

        // The intent is only read and is never launched, so the detail screen itself is not built
        // in this test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("dynamic_id", 0));
        assertEquals(21, next.getIntExtra("dynamic_detail_comment_id", 0));
    }
}

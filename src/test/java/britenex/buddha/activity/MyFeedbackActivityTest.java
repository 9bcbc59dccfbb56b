/*
 * Sends a suggestion from SuggestActivity, then opens MyFeedbackActivity to reply to a suggestion
 * in the returned list. The test checks the parameters of each backend call. A second test shows
 * that an empty suggestion is refused with a toast before any request goes out, and that the
 * function type is selected by default. Every test runs with a logged-in UserInfo set in setUp.
 */
package britenex.buddha.activity;

import android.widget.EditText;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Feedback: writing a suggestion (SuggestActivity), the list of one's suggestions and a reply to
 * one of them (MyFeedbackActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Every test needs a logged-in user.
     */
    @Before
    public void setUp() {
        MainApplication.userInfo = new UserInfo();
    }

    @Test
    public void sendsASuggestionAndShowsTheListToReplyIn() throws Exception {
        // The list reply holds one suggestion with Id 7; a reply sent from the list must carry
        // that Id.
        standIn.start("{\"Question.GetMySuggest\": {\"Result\": {\"Rows\": [{\"Id\": 7, \"UserName\": \"Miao\", "
                + "\"Contents\": \"The lamp page is slow\", \"ReplyList\": [], \"PicUrlList\": []}]}}}");
        final SuggestActivity suggest = Robolectric.setupActivity(SuggestActivity.class);
        // Choosing the "other" type makes the first SuggestAdd parameter 2.
        StandIn.click(suggest.findViewById(R.id.suggest_type_other));
        ((EditText) suggest.findViewById(R.id.suggest_content)).setText("The lamp page is slow");
        // The title bar's text button submits, and the screen finishes once the suggestion is
        // sent.
        StandIn.click(suggest.findViewById(R.id.title_text1));
        StandIn.waitFor(() -> suggest.isFinishing());
        JSONArray params = standIn.paramsOf("Question.SuggestAdd");
        assertEquals(2, params.getInt(0));
        // The parameters are the type number, then the text.
        assertEquals("The lamp page is slow", params.getString(1));

        final MyFeedbackActivity feedback = Robolectric.setupActivity(MyFeedbackActivity.class);
        StandIn.waitFor(() -> StandIn.screenText(feedback).contains("The lamp page is slow"));
        SuperRecyclerView list = (SuperRecyclerView) feedback.findViewById(R.id.recycler_view);
        // Tapping child 1 selects the suggestion that the reply below is sent to.
        StandIn.click(list.getChildAt(1));
        ((EditText) feedback.findViewById(R.id.my_feedback_repley_edit)).setText("Better now");
        StandIn.click(feedback.findViewById(R.id.my_feedback_repley));
        StandIn.waitFor(() -> feedback.getString(R.string.common_reply_success).equals(ShadowToast.getTextOfLatestToast()));
        // The reply call takes the selected suggestion's Id, 7, then the reply text.
        assertEquals(7, standIn.paramsOf("Question.SuggestReply").getInt(0));
        assertEquals("Better now", standIn.paramsOf("Question.SuggestReply").getString(1));
    }

    @Test
    public void anEmptySuggestionIsRefusedBeforeAnyCall() throws Exception {
        standIn.start("{}");
        SuggestActivity suggest = Robolectric.setupActivity(SuggestActivity.class);
        // The content field is left empty, so submitting must stop before any request.
        StandIn.click(suggest.findViewById(R.id.title_text1));

        assertEquals(suggest.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.paramsOf("Question.SuggestAdd"));
        // With nothing chosen, the function type is the selected one.
        assertTrue(suggest.findViewById(R.id.suggest_type_function).isSelected());
    }
}

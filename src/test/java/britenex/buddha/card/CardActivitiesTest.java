/*
 * The StandIn rule is given a JSON object keyed by backend method names, and the tests read back
 * what was called through awaitCall and calls. Each test sets a fresh MainApplication.userInfo and
 * opens a card activity through the rule. It then drives the views and checks either the
 * parameters sent or the outcome: a toast, a dialog, or the next activity started.
 */
package britenex.buddha.card;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.card.activity.EditCardActivity;
import britenex.buddha.entity.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cards: the public cards of a kind, writing one, and the check of its fields. */
@RunWith(RobolectricTestRunner.class)
public class CardActivitiesTest {
    /**
     * The public card list yields one card and PostCard yields 1. The posting tests rely on the
     * second key.
     */
    @Rule
    public StandIn backend = new StandIn("{"
            + "\"MyPray.ListPublicCard\": {\"Result\": [{\"Id\": 4, \"Contents\": \"May all beings be free\", \"ToName\": \"Ananda\","
            + " \"CityName\": \"Lumbini\", \"CreateTime\": \"2026-12-01 09:00:00\"}]},"
            + "\"MyPray.PostCard\": {\"Result\": 1}}");

    @Test
    public void theWallShowsThePublicCardsOfItsKind() throws Exception {
        // Each test replaces the shared static user before opening an activity, so it starts from
        // an empty user.
        MainApplication.userInfo = new UserInfo();
        CardActivity wall = backend.open(CardActivity.class, new Intent()
                .putExtra("card_title", "Repentance wall").putExtra("groupId", 3));
        final ViewPager pages = (ViewPager) wall.findViewById(R.id.card_viewPager);

        // The kind given as groupId, 3, must be the first parameter of the list call, and 1 must
        // be the second.
        JSONArray params = backend.awaitCall("MyPray.ListPublicCard").getJSONArray("params");
        assertEquals(3, params.getInt(0));
        assertEquals(1, params.getInt(1));
        // The pager lays out its pages only when asked, so each poll lays it out again before
        // searching its text.
        StandIn.waitFor(() -> {
            StandIn.layout(pages);
            return StandIn.findText(pages, "May all beings be free") != null;
        });
        // The recipient and the city are shown joined by two spaces.
        assertTrue(StandIn.findText(pages, "Ananda  Lumbini") != null);

        // The title image opens the editor for a new card.
        wall.findViewById(R.id.title_img1).performClick();
        Intent edit = shadowOf(wall).getNextStartedActivity();
        assertEquals(EditCardActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void aWrittenDedicationIsPostedWithItsKindAndPlace() throws Exception {
        MainApplication.userInfo = new UserInfo();
        EditCardActivity editor = backend.open(EditCardActivity.class, new Intent()
                .putExtra("edit_card_title", MainApplication.instance.getString(R.string.huixiang)));
        ((EditText) editor.findViewById(R.id.editcard_name)).setText("Ananda");
        ((EditText) editor.findViewById(R.id.eidtcard_city)).setText("Lumbini");
        ((EditText) editor.findViewById(R.id.editcard_text1)).setText("to all beings");
        // eidtcard_privatell is tapped once before sending, and the posted flag at index 5 is then
        // 0.
        editor.findViewById(R.id.eidtcard_privatell).performClick();
        // A tap is taken once ButterKnife lets taps through again, on the next turn of the looper.
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.title_text1).performClick();

        // The fields land at fixed indexes: name at 2, text at 4, the flag at 5, 5 at index 6 for
        // this title's kind, and city at 7.
        JSONArray params = backend.awaitCall("MyPray.PostCard").getJSONArray("params");
        assertEquals("Ananda", params.getString(2));
        assertEquals("to all beings", params.getString(4));
        assertEquals(0, params.getInt(5));
        assertEquals(5, params.getInt(6));
        assertEquals("Lumbini", params.getString(7));
        // After the post succeeds a dialog is shown, and the test ends once it is showing.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCardThatCannotBeSentIsNotReportedAsPosted() throws Exception {
        MainApplication.userInfo = new UserInfo();
        final EditCardActivity editor = backend.open(EditCardActivity.class);
        ((EditText) editor.findViewById(R.id.editcard_name)).setText("Ananda");
        ((EditText) editor.findViewById(R.id.eidtcard_city)).setText("Lumbini");
        ((EditText) editor.findViewById(R.id.editcard_text1)).setText("to all beings");
        // no network: the backend's address answers nothing
        System.setProperty(AppCall.API_PROPERTY, "http://api.service.example:9/");
        // Sending now gets no answer, and the editor must stay open with the no-network toast
        // rather than report the card as sent.
        editor.findViewById(R.id.title_text1).performClick();

        StandIn.waitFor(() -> editor.getString(R.string.no_network).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aCardWithoutPlaceOfOriginIsNotPosted() throws Exception {
        MainApplication.userInfo = new UserInfo();
        EditCardActivity editor = backend.open(EditCardActivity.class);
        ((EditText) editor.findViewById(R.id.editcard_name)).setText("Ananda");
        ((EditText) editor.findViewById(R.id.editcard_text1)).setText("to all beings");
        // The city field is left empty.
        editor.findViewById(R.id.title_text1).performClick();

        // The toast is read right after the click, so the refusal comes before any call, and no
        // PostCard call is recorded.
        assertEquals(editor.getString(R.string.input_ji_guan), ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls().contains("MyPray.PostCard"));
    }
}

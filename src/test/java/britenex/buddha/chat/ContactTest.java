/*
 * Starts ContactHomeActivity and ContactSearchActivity directly through Robolectric and waits for
 * names from the canned StandIn replies to show. The followed-users list and the user search
 * result are checked on screen, while the group search is checked only by its request text, with
 * the keyword as first param.
 */
package britenex.buddha.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.chat.activity.ContactHomeActivity;
import britenex.buddha.chat.activity.ContactSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * Contacts against the backend stand-in: the users one follows, and finding users and groups by
 * a keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /**
     * One followed user, one user found by search and one group. Only the user names are asserted
     * on screen.
     */
    @Rule
    public StandIn standIn = new StandIn("{"
            + "\"UserRelation.GetUserFollowList\": {\"Result\": [{\"Code\": \"u2\", \"Name\": \"Hui Neng\"}]},"
            + "\"UserRelation.SearchAllUser\": {\"Result\": [{\"Code\": \"u3\", \"Name\": \"Lotus Seeker\"}]},"
            + "\"Group.SearchGroups\": {\"Result\": [{\"GroupId\": 4, \"GroupName\": \"Lotus Pond\"}]}}").chat();

    @Test
    public void contactsScreenListsTheUsersOneFollows() throws Exception {
        // No extras are passed, so the screen opens on its default tab, which must request
        // GetUserFollowList.
        Activity activity = Robolectric.buildActivity(ContactHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactHomeActivity.class)).setup().get();

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Hui Neng"));
        assertTrue(standIn.calls().contains("UserRelation.GetUserFollowList"));
    }

    @Test
    public void searchFindsUsersAndGroupsByKeyword() throws Exception {
        Activity activity = Robolectric.buildActivity(ContactSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactSearchActivity.class)).setup().get();

        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("Lotus");
        // IME_ACTION_SEARCH acts as the keyboard's search key for the typed keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> shows(activity.getWindow().getDecorView(), "Lotus Seeker"));
        // The match stops after the keyword, so any later params of Group.SearchGroups do not
        // affect it. It is polled because the group request may be recorded after the user results
        // show.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Group.SearchGroups\",\"params\":[\"Lotus\""));
    }
}

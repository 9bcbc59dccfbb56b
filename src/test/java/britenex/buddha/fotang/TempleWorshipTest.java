/*
 * Opens the temple with a blank user and a scripted MyPray.ListPublicCard reply that holds one
 * card, then presses the temple's own buttons. Starting the worship must reveal the operation bar
 * and the offerings and hide the start button. Both room buttons go through openRoom, which
 * follows the started CardActivity, checks its title and returns the card kind that the list call
 * requested.
 */
package britenex.buddha.fotang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.TempleActivity;

import static org.junit.Assert.assertEquals;

/** The temple's own buttons: starting the worship, the dedication room and the repentance room. */
@RunWith(RobolectricTestRunner.class)
public class TempleWorshipTest {
    @Rule
    public StandIn backend = new StandIn("{\"MyPray.ListPublicCard\": {\"Result\": [{\"Id\": 4,"
            + " \"Contents\": \"May all beings be free\", \"ToName\": \"Ananda\", \"CityName\": \"Lumbini\", \"CreateTime\": \"2026-12-01 09:00:00\"}]}}");

    private TempleActivity temple;

    @Before
    public void setUp() throws Exception {
        MainApplication.userInfo = new UserInfo();
        temple = backend.open(TempleActivity.class);
        StandIn.waitFor(() -> ((ViewPager) temple.findViewById(R.id.temple_viewPager)).getChildCount() > 0);
    }

    /**
     * Reads a TextView's text by id on the temple screen; a missing view or one that is not a
     * TextView fails with an exception rather than an assertion.
     */
    private String text(int id) {
        return ((TextView) temple.findViewById(id)).getText().toString();
    }

    @Test
    public void startingTheWorshipShowsItsButtonsAndTheOfferings() {
        // One tap must switch the screen from its start state to the worship state checked below.
        temple.findViewById(R.id.temple_start_btn).performClick();

        assertEquals(View.VISIBLE, temple.findViewById(R.id.temple_operation_layout).getVisibility());
        assertEquals(temple.getString(R.string.temple_make_wish), text(R.id.temple_wish));
        assertEquals(temple.getString(R.string.huixiang), text(R.id.temple_huixiang));
        assertEquals(temple.getString(R.string.chanhui), text(R.id.temple_chanhui));
        assertEquals(View.VISIBLE, temple.findViewById(R.id.fl_temple_tribute).getVisibility());
        assertEquals(View.GONE, temple.findViewById(R.id.temple_start_btn).getVisibility());
    }

    /** Taps the button, opens the card room it names as the app does, and returns the kind of cards the room asks for. */
    private int openRoom(int button, String title) throws Exception {
        temple.findViewById(button).performClick();
        CardActivity cards = StandIn.follow(temple, CardActivity.class);
        assertEquals(title, ((TextView) cards.findViewById(R.id.title_name)).getText().toString());
        // The list call's second parameter must be 1 in both rooms; only the first parameter
        // differs between them, and it is handed back to the caller.
        JSONArray params = backend.awaitCall("MyPray.ListPublicCard").getJSONArray("params");
        assertEquals(1, params.getInt(1));
        return params.getInt(0);
    }

    @Test
    public void theDedicationButtonOpensTheDedicationCards() throws Exception {
        // The dedication room must request card kind 5, while the repentance room below requests
        // 3; swapping the rooms the buttons open fails both tests.
        assertEquals(5, openRoom(R.id.temple_huixiang_shi, temple.getString(R.string.huixiang_shi)));
    }

    @Test
    public void theRepentanceButtonOpensTheRepentanceCards() throws Exception {
        assertEquals(3, openRoom(R.id.temple_chanhui_shi, temple.getString(R.string.chanhui_shi)));
    }
}

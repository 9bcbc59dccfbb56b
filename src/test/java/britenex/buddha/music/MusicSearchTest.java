/*
 * Drives the music search screen against scripted backend replies. Hot keywords fill a row of
 * views. A click on one runs the sound search, and switching tab runs the sheet search for the
 * same keyword. The keyword is then written to a history that a freshly opened screen reads back.
 * The replies set in setUp are shared by all four tests, so the tests differ only in how a search
 * is started or cleared. settle() follows most actions so that assertions read the screen after
 * replies have been applied.
 */
package britenex.buddha.music;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.music.activity.MusicSearchActivity;
import britenex.buddha.music.activity.SheetDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static britenex.buddha.StandIn.settle;
import static britenex.buddha.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching sounds and sheets: hot keywords from the backend, the search history kept on the
 * device, and the two result tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {

    /**
     * The rule is built with music() and receives its replies through start() in setUp, so the
     * replies exist before any activity is set up.
     */
    @Rule
    public StandIn support = new StandIn().music();

    @Before
    public void setUp() throws Exception {
        // Replies are keyed by backend method: two hot keywords, one sound row and one sheet row.
        // Both rows carry "Heart" so that a search on the first hot keyword finds exactly one item
        // on each tab.
        support.start("{\"Sound.ListSoundHotKeyWords\": {\"Result\": [{\"KeyWords\": \"Heart\"}, {\"KeyWords\": \"Bell\"}]},"
                + "\"Sound.SearchSound\": {\"Result\": {\"Rows\": [{\"Id\": 1, \"Title\": \"Heart Sutra\", \"Url\": \"http://media.example/1.mp3\"}]}},"
                + "\"Sound.SearchSoundSheet\": {\"Result\": {\"Rows\": [{\"Id\": 5, \"Title\": \"Heart List\", \"TotalSongs\": 3}]}}}");
    }

    @Test
    public void hotKeywordSearchesSoundsAndSheetsAndIsRemembered() throws Exception {
        MusicSearchActivity search = Robolectric.setupActivity(MusicSearchActivity.class);
        settle();
        // The hot keyword row is read by child position, and child 0 holds the first keyword of
        // the reply, "Heart".
        LinearLayout hot = search.findViewById(R.id.book_hot_search);
        assertEquals("Heart", ((TextView) hot.getChildAt(0)).getText().toString());

        hot.getChildAt(0).performClick();
        settle();
        assertEquals("[Heart Sutra]", texts(search, R.id.item_music_name).toString());
        // The recorded call shows the params the sound search sends: the keyword, then 1, then 15.
        assertTrue(support.calls().contains("{\"method\":\"Sound.SearchSound\",\"params\":[\"Heart\",1,15]}"));

        // Switching tab runs the sheet search for the same keyword, which is answered by the
        // single Heart List row.
        search.findViewById(R.id.music_search_tab_sheet).performClick();
        settle();
        assertEquals("[Heart List]", texts(search, R.id.item_sheet_title).toString());
        // The click goes to the row that contains the title view, not to the title text itself.
        // Idling the main looper then runs queued main-thread work before the started intent is
        // read.
        StandIn.rowOf(StandIn.findAll(search.getWindow().getDecorView(), R.id.item_sheet_title).get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SheetDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // the keyword is kept: a new search screen lists it under the history
        MusicSearchActivity again = Robolectric.setupActivity(MusicSearchActivity.class);
        settle();
        // Only the content views of history rows are collected, so a list holding just Heart shows
        // the earlier keyword was kept.
        assertEquals("[Heart]", texts(again, R.id.music_search_content).toString());
    }

    @Test
    public void aRecreatedSearchShowsOneResultTab() throws Exception {
        // buildActivity keeps the controller, so the same screen can later be recreated as after a
        // configuration change.
        ActivityController<MusicSearchActivity> screen = Robolectric.buildActivity(MusicSearchActivity.class).setup();
        settle();
        screen.recreate();
        settle();

        List<String> shown = new ArrayList<>();
        // Fragments the manager still holds but that are not visible are skipped. The assertion
        // needs exactly one visible fragment, the sound result tab.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        assertEquals("[SearchMusicFragment]", shown.toString());
    }

    @Test
    public void typedKeywordIsSearchedAndAnEmptyOneIsRefused() throws Exception {
        MusicSearchActivity search = Robolectric.setupActivity(MusicSearchActivity.class);
        settle();
        EditText edit = search.findViewById(R.id.search_edit);
        // With the box still empty, the search action is refused with the hint shown as a toast,
        // which is checked before any settle.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        edit.setText("Heart");
        // Typed text takes the same search path as a hot keyword, so the same single sound row
        // comes back.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("[Heart Sutra]", texts(search, R.id.item_music_name).toString());
    }

    @Test
    public void historyEntryCanBeDeleted() throws Exception {
        MusicSearchActivity search = Robolectric.setupActivity(MusicSearchActivity.class);
        settle();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Bell");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Clearing the box returns to the history view, where Bell, the keyword just searched, is
        // the only entry.
        search.findViewById(R.id.search_clear).performClick();
        settle();
        assertEquals("[Bell]", texts(search, R.id.music_search_content).toString());

        // Deleting the first and only row empties the list, and the no-history view is shown in
        // its place.
        StandIn.findAll(search.getWindow().getDecorView(), R.id.music_search_delete).get(0).performClick();
        settle();
        assertEquals("[]", texts(search, R.id.music_search_content).toString());
        assertTrue(search.findViewById(R.id.book_hot_search_no_history).isShown());
    }
}

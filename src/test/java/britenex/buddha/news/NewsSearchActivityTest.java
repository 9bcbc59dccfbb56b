/*
 * Drives NewsSearchActivity against the StandIn rule, built from JSON keyed by backend method name
 * with the Result each returns, and checks what the screen sends and shows. Each test opens the
 * screen through the rule and acts on the search box or a listed word. It then polls with
 * awaitText or awaitCall until the asynchronous reply has reached the views. The search history is
 * read and written directly through SearchHistoryNewsDao, so the screen and the database can be
 * checked against each other.
 */
package britenex.buddha.news;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.SearchHistoryNewsDao;
import britenex.buddha.news.activity.NewsSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** News search: a search and its results, the hot keywords, the history and its deleting. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {
    @Rule
    public StandIn backend = new StandIn("{"
            + "\"News.ListHotKeyWords\": {\"Result\": [{\"KeyWords\": \"Lotus\"}]},"
            + "\"News.Search\": {\"Result\": [{\"Id\": 6, \"NewsTypeId\": 100, \"Title\": \"Lotus lanterns\", \"PubTime\": \"2026-12-02\"}]}}");

    private NewsSearchActivity search;

    /**
     * Polls until the text's presence matches shown. True needs a view with the text that is also
     * shown; false passes once the text is gone or hidden. The decor view is laid out again on
     * each poll, since isShown and findText depend on the current tree.
     */
    private void awaitText(final String text, final boolean shown) throws Exception {
        StandIn.waitFor(() -> {
            View root = search.getWindow().getDecorView();
            StandIn.layout(root);
            return (StandIn.findText(root, text) != null
                    && StandIn.findText(root, text).isShown()) == shown;
        });
    }

    @Test
    public void aSearchShowsTheFoundNewsAndIsKeptInTheHistory() throws Exception {
        search = backend.open(NewsSearchActivity.class);
        EditText box = (EditText) search.findViewById(R.id.search_edit);
        box.setText("Vesak");
        // The keyboard's search action is what starts the search; no button is pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        JSONArray params = backend.awaitCall("News.Search").getJSONArray("params");
        assertEquals("Vesak", params.getString(0));
        // The second parameter sent with a new search is 1.
        assertEquals(1, params.getInt(1));
        awaitText("Lotus lanterns", true);
        // The typed keyword is stored in the history as well as sent.
        assertEquals("Vesak", new SearchHistoryNewsDao(MainApplication.instance).getHistory().get(0).getKeyWords());
    }

    @Test
    public void aHotKeywordSearchesWhenTapped() throws Exception {
        search = backend.open(NewsSearchActivity.class);
        awaitText("Lotus", true);
        StandIn.findText(search.getWindow().getDecorView(), "Lotus").performClick();

        assertEquals("Lotus", backend.awaitCall("News.Search").getJSONArray("params").getString(0));
    }

    @Test
    public void aDeletedHistoryKeywordLeaves() throws Exception {
        // Added before the screen opens, so the history list shows it from the start.
        new SearchHistoryNewsDao(MainApplication.instance).addHistory("Zen");
        search = backend.open(NewsSearchActivity.class);
        awaitText("Zen", true);

        StandIn.rowOf(StandIn.findText(search.getWindow().getDecorView(), "Zen")).findViewById(R.id.music_search_delete).performClick();

        awaitText("Zen", false);
        // With the last keyword removed, the list gives way to the no-history label.
        awaitText(search.getString(R.string.book_label_no_history), true);
        assertEquals(0, new SearchHistoryNewsDao(MainApplication.instance).getHistory().size());
    }

    @Test
    public void anEmptySearchIsNotSent() throws Exception {
        search = backend.open(NewsSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        // With nothing typed, a toast with the search hint appears and no backend call is made.
        assertFalse(backend.calls().contains("News.Search"));
    }
}

/*
 * Checks the book search screen. Hot keywords from Book.ListHotKeyWords become child views of
 * mHotStreamLayout. Tapping one, or submitting the edit box with the IME search action, sends
 * Book.Search with the keyword and page 1. Each searched keyword joins the history held by
 * mKeywordPresenter and stored by SearchBookHistoryDao. The second test shows two cases: a blank
 * keyword gets the search hint toast and no request, and an error answer leaves the results empty
 * with mEmptyLayout visible.
 */
package britenex.buddha.book.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.SearchBookHistoryDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Searching books: the hot keywords from the backend, a search by a hot keyword or a typed one,
 * its results and the search history kept on the device; an empty keyword and an error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BookSearchNewActivityTest {
    @Rule
    public StandIn backend = new StandIn();

    @Test
    public void searchesByHotOrTypedKeywordAndKeepsTheHistory() throws Exception {
        backend.start("{\"Book.ListHotKeyWords\": {\"Result\": [{\"KeyWords\": \"Heart Sutra\"}, {\"KeyWords\": \"Lotus\"}]},"
                + "\"Book.Search\": {\"Result\": [{\"ScriptureBookId\": 3, \"Title\": \"Heart Sutra\"}]}}");
        final BookSearchNewActivity search = Robolectric.buildActivity(BookSearchNewActivity.class).setup().get();
        // Children follow the answer's order, so index 1 is Lotus.
        StandIn.waitFor(() -> search.mHotStreamLayout.getChildCount() == 2);
        assertEquals("Lotus", ((TextView) search.mHotStreamLayout.getChildAt(1)).getText().toString());

        search.mHotStreamLayout.getChildAt(0).performClick();
        StandIn.waitFor(() -> search.mBookSearchPresenter.getList().size() == 1);
        assertEquals("Heart Sutra", search.mBookSearchPresenter.getList().get(0).getTitle());
        // The keyword goes first in the request, then page 1.
        assertTrue(backend.calls().contains("{\"method\":\"Book.Search\",\"params\":[\"Heart Sutra\",1,"));

        search.mSearchEdit.setText("Lotus");
        // Calling onEditorAction with IME_ACTION_SEARCH submits the box as the keyboard's search
        // key would.
        search.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"Book.Search\",\"params\":[\"Lotus\",1,"));
        // Two searches with different keywords give two history entries, both in the presenter and
        // in the database.
        StandIn.waitFor(() -> search.mKeywordPresenter.getHistoryList().size() == 2);
        assertEquals(2, new SearchBookHistoryDao(search).getHistory().size());
        // With results shown, mNestedscrollview is hidden.
        assertEquals(View.GONE, search.mNestedscrollview.getVisibility());
    }

    @Test
    public void anEmptyKeywordIsNotSearchedAndAnErrorShowsTheEmptyTip() throws Exception {
        backend.start("{\"Book.Search\": {\"Error\": \"service busy\"}}");
        final BookSearchNewActivity search = Robolectric.buildActivity(BookSearchNewActivity.class).setup().get();
        // Text of only spaces counts as empty, and the toast repeats the search hint.
        search.mSearchEdit.setText("   ");
        search.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        search.mSearchEdit.setText("Lotus");
        search.mSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> search.mEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, search.mBookSearchPresenter.getList().size());
        // Splitting on the method name yields one more piece than it has occurrences. A count of 1
        // therefore shows the blank try sent nothing.
        assertEquals(1, backend.calls().split("Book.Search").length - 1);
    }
}

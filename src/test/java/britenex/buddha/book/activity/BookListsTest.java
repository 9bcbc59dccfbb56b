/*
 * Covers the book list screens against the StandIn rule's backend: the categories with three
 * presenters, one category's books, paged new books, book sheets with one sheet's books, and the
 * rank tabs. Each test installs canned answers with backend.start before building an activity. It
 * then polls with StandIn.waitFor until a presenter's list holds the answer's entries. Most
 * request checks match only a prefix of the recorded JSON, the method and its first params. The
 * last param is pinned only where a test spells out the whole array.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book lists from the backend: the categories and one category's books, new books, the book
 * lists (sheets) and one sheet's books; each book opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListsTest {
    @Rule
    public StandIn backend = new StandIn();

    /**
     * Two books reused as the answer of the list methods; each list size of 2 below comes from
     * this array.
     */
    private static final String BOOKS = "{\"Result\": [{\"ScriptureBookId\": 1, \"Title\": \"Amitabha Sutra\"},"
            + " {\"ScriptureBookId\": 2, \"Title\": \"Heart Sutra\"}]}";

    @Test
    public void categoriesAndTheBooksOfOne() throws Exception {
        backend.start("{\"Book.ListAllByType\": " + BOOKS + "}");
        final BookTypeNewActivity types = Robolectric.buildActivity(BookTypeNewActivity.class).setup().get();
        // The one ListAllByType answer serves all three presenters, so each of them fills with the
        // same two books.
        StandIn.waitFor(() -> types.mBookPresenterShuJin.getList().size() == 2 && types.mBookPresenterYiXue.getList().size() == 2
                && types.mBookPresenterLiShi.getList().size() == 2);
        // One of the category requests sends 3 first and page 1 second; the rest of the params is
        // left open.
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[3,1,"));

        // more_layout2 starts the category detail with book_type_id 2. The intent is then used
        // unchanged to build that activity, whose title must read shu_yixue.
        types.findViewById(R.id.more_layout2).performClick();
        Intent intent = shadowOf(types).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("book_type_id", 0));
        final BookTypeDetailActivity detail = Robolectric.buildActivity(BookTypeDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> detail.mBookTypePresenter.getList().size() == 2);
        assertEquals(detail.getString(R.string.shu_yixue), detail.mTitleName.getText().toString());
    }

    @Test
    public void newBooksOpenTheirDetail() throws Exception {
        backend.start("{\"Book.ListAllByType\": " + BOOKS + "}");
        final BookNewsActivity news = Robolectric.buildActivity(BookNewsActivity.class).setup().get();
        StandIn.waitFor(() -> news.mBookNewsPresenter.getList().size() == 2);
        // RecyclerView binds no view holders until it is measured and laid out. Adapter position 2
        // holds Heart Sutra, one past its index of 1 in the list.
        news.mRecyclerView.measure(0, 0);
        news.mRecyclerView.layout(0, 0, 480, 2000);
        news.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Heart Sutra", ((BookBean) detail.getSerializableExtra("book_bean")).getTitle());
    }

    @Test
    public void aNewBooksPageThatFailedLoadsOnTheNextTry() throws Exception {
        backend.start("{\"Book.ListAllByType\": " + BOOKS + "}");
        final BookNewsActivity news = Robolectric.buildActivity(BookNewsActivity.class).setup().get();
        StandIn.waitFor(() -> news.mBookNewsPresenter.getList().size() == 2);
        // The list is laid out first so the idle scroll event sees rows on screen.
        StandIn.layout(news.mRecyclerView);
        // Swapping in an error answer makes the load of page 2 fail.
        backend.start("{\"Book.ListAllByType\": {\"Error\": \"busy\"}}");
        // An idle scroll at the end of the list asks for the next page. awaitCall blocks until a
        // ListAllByType call carrying 0,2, is recorded.
        news.mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        backend.awaitCall("Book.ListAllByType", "0,2,");

        // coming to the end again asks for the same page
        backend.start("{\"Book.ListAllByType\": {\"Result\": [{\"ScriptureBookId\": 3, \"Title\": \"Lotus Sutra\"}]}}");
        // Each poll that still sees two books fires the end-of-list scroll again, so the retry
        // does not hinge on a single event.
        StandIn.waitFor(() -> {
            if (news.mBookNewsPresenter.getList().size() == 3) {
                return true;
            }
            news.mRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return false;
        });
        // After the failed try, page 2 is asked for again, with 15 as the last param.
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[0,2,15]}"));
    }

    @Test
    public void bookListsAndTheBooksOfOne() throws Exception {
        backend.start("{\"Book.ListBookSheet\": {\"Result\": [{\"Id\": 4, \"Title\": \"For beginners\", \"TotalRead\": 12}]},"
                + "\"Book.ListBookSheetData\": " + BOOKS + "}");
        final BookSheetActivity sheets = Robolectric.buildActivity(BookSheetActivity.class).setup().get();
        StandIn.waitFor(() -> sheets.mBookSheetPresenter.getList().size() == 1);
        BookSheetBean sheet = sheets.mBookSheetPresenter.getList().get(0);
        assertEquals("For beginners", sheet.getTitle());

        // The sheet taken from the list is passed whole as book_sheet_bean, so its Id 4 becomes
        // the first param of ListBookSheetData.
        Intent intent = new Intent(sheets, BookSheetDetailActivity.class).putExtra("book_sheet_bean", sheet);
        final BookSheetDetailActivity detail = Robolectric.buildActivity(BookSheetDetailActivity.class, intent).setup().get();
        StandIn.waitFor(() -> detail.mBookSheetDetailPresenter.getList().size() == 2);
        assertEquals("For beginners", detail.mSheetTitle.getText().toString());
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListBookSheetData\",\"params\":[4,1,"));
    }

    @Test
    public void theRankTabs() throws Exception {
        backend.start("{\"Book.TopBookList\": " + BOOKS + "}");
        final BookRankActivity rank = Robolectric.buildActivity(BookRankActivity.class).setup().get();
        // Idling the main looper lets the pager attach its fragments before getFragments() is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"Book.TopBookList\",\"params\":[1,1,"));
        Fragment first = rank.getSupportFragmentManager().getFragments().get(0);
        // The first tab counts as loaded only when its empty layout is not visible and its adapter
        // holds both books.
        StandIn.waitFor(() -> first.getView().findViewById(R.id.empty_layout).getVisibility() != android.view.View.VISIBLE
                && ((com.superrecycleview.superlibrary.adapter.SuperBaseAdapter) ((android.support.v7.widget.RecyclerView)
                first.getView().findViewById(R.id.recycler_view)).getAdapter()).mData.size() == 2);
    }
}

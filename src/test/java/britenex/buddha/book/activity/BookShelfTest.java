/*
 * Tests the screens that list books saved on the device through BookDao under type 200. The kept
 * helper writes each book's file and row before the activity is built. Only books saved with
 * isInTemple 1 reach the home shelf. An empty shelf instead asks the backend for three
 * recommendations and shows the empty layout. The recently read screen counts every saved book,
 * and its clear action empties type 200 and finishes the activity.
 */
package britenex.buddha.book.activity;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.PathUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user's books kept on the device: the bookshelf of the book home (recommendations instead
 * when it is empty), and the books read recently, which can be cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    @Rule
    public StandIn backend = new StandIn();

    /**
     * Saves one downloaded book under type 200. The id doubles as last-read time, so a higher id
     * reads as more recent. The file name is the id plus .txt, the same as the Url's last segment.
     */
    private static BookBean kept(int id, String title, int inShelf) throws Exception {
        BookBean book = new BookBean();
        book.setScriptureBookId(id);
        book.setTitle(title);
        book.setUrl("http://media.example/book/" + id + ".txt");
        book.setIsInTemple(inShelf);
        book.setLastReadTime(id);
        book.setType(200);
        Files.write(new File(PathUtil.getBookPath() + id + ".txt").toPath(), title.getBytes("UTF-8"));
        new BookDao(RuntimeEnvironment.getApplication()).saveOrUpdate(book, 200);
        return book;
    }

    @Test
    public void theShelfShowsTheBooksKeptOnTheDevice() throws Exception {
        // No answers are installed, since these screens read the device.
        backend.start("{}");
        kept(1, "Amitabha Sutra", 1);
        kept(2, "Heart Sutra", 0);
        final BookHomeNewActivity home = Robolectric.buildActivity(BookHomeNewActivity.class).setup().get();
        StandIn.waitFor(() -> home.mBookMyPresenter.getList().size() == 1);
        assertEquals("Amitabha Sutra", home.mBookMyPresenter.getList().get(0).getTitle());
        // A non-empty shelf hides the recommendation block.
        assertEquals(View.GONE, home.mBookRecommendLayout.getVisibility());
    }

    @Test
    public void anEmptyShelfShowsRecommendations() throws Exception {
        backend.start("{\"Book.ListAllByType\": {\"Result\": [{\"ScriptureBookId\": 3, \"Title\": \"Lotus Sutra\"}]}}");
        final BookHomeNewActivity home = Robolectric.buildActivity(BookHomeNewActivity.class).setup().get();
        StandIn.waitFor(() -> home.mBookRecommendList.size() == 1);
        assertEquals(View.VISIBLE, home.mBookRecommendLayout.getVisibility());
        assertEquals(View.VISIBLE, home.mEmptyLayout.getVisibility());
        // The recommendation request is pinned whole: 0 first, page 1, and 3 last.
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[0,1,3]}"));
    }

    @Test
    public void recentlyReadBooksAndClearingThem() throws Exception {
        backend.start("{}");
        kept(1, "Amitabha Sutra", 1);
        kept(2, "Heart Sutra", 0);
        final BookRecentlyActivity recent = Robolectric.buildActivity(BookRecentlyActivity.class).setup().get();
        StandIn.waitFor(() -> recent.mRecentlyNumTv.getVisibility() == View.VISIBLE);
        // Both saved books count, whatever their shelf flag, so the text is formatted with 2.
        assertEquals(recent.getString(R.string.book_recently_read_history, 2), recent.mRecentlyNumTv.getText().toString());

        // mTitleText1 is the clear action. Afterwards the screen is finishing and no type 200 row
        // is left.
        recent.mTitleText1.performClick();
        assertTrue(recent.isFinishing());
        assertEquals(0, new BookDao(recent).queryByType(200).size());
    }
}

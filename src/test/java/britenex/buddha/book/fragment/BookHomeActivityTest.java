/*
 * Checks BookHomeActivity with its two fragments. BookHomeFragment loads recommended and new books
 * from Book.ListAllByType. BookUserHomeFragment shows what BookDao holds under type 200. One book
 * is saved as read before the activity is built, so both the read history line and the user's read
 * count reflect it. The fragment helper finds each tab by class, not by pager position.
 */
package britenex.buddha.book.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.book.activity.BookRankActivity;
import britenex.buddha.book.activity.BookRecentlyActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book home and its two tabs: recommended and new books from the backend, the entries to the
 * ranking and the other lists; the user's tab with the books read recently (kept on the device).
 */
@RunWith(RobolectricTestRunner.class)
public class BookHomeActivityTest {
    @Rule
    public StandIn backend = new StandIn();

    /**
     * Returns the first attached fragment of the given class, or null when the pager has not
     * created it.
     */
    private static <T extends Fragment> T fragment(BookHomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void showsRecommendedAndNewBooksAndTheUsersTab() throws Exception {
        backend.start("{\"Book.ListAllByType\": {\"Result\": ["
                + "{\"ScriptureBookId\": 1, \"Title\": \"Amitabha Sutra\"}, {\"ScriptureBookId\": 2, \"Title\": \"Heart Sutra\"}]}}");
        BookBean read = new BookBean();
        read.setScriptureBookId(5);
        read.setTitle("Lotus Sutra");
        read.setType(200);
        read.setLastReadTime(1000);
        // Saved before setup so the screen finds it when it starts.
        new BookDao(org.robolectric.RuntimeEnvironment.getApplication()).saveOrUpdate(read, 200);

        final BookHomeActivity home = Robolectric.buildActivity(BookHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The history line shows the title shortened to Lotus S...
        assertTrue(((TextView) home.findViewById(R.id.read_history_content)).getText().toString().contains("Lotus S..."));
        final BookHomeFragment recommend = fragment(home, BookHomeFragment.class);
        // Both presenters fill from the one answer, so each holds two books.
        StandIn.waitFor(() -> recommend.mBookRecomPresenter.getList().size() == 2 && recommend.mBookNewPresenter.getList().size() == 2);
        assertEquals("Amitabha Sutra", recommend.mBookRecomPresenter.getList().get(0).getTitle());
        // The recommended request sends 0 first, page 1, and 6 last.
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[0,1,6]}"));

        recommend.mHeadRankLayout.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BookRankActivity.class.getName(), next.getComponent().getClassName());

        ((android.support.v4.view.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idling lets the pager create the user tab's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final BookUserHomeFragment mine = fragment(home, BookUserHomeFragment.class);
        // The count text includes the one saved book.
        StandIn.waitFor(() -> mine.mBookReadNumberTv.getText().toString().contains("1"));
        mine.mBookRecentlyLayout.performClick();
        assertEquals(BookRecentlyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks that deleting a book through BlessingPresenter reaches the backend and also clears the
 * copy kept on the device. The test saves a book with BookDao, calls deleteBookFromStore, and
 * collects each success flag the view's deleteState callback reports. It waits for the first flag
 * before checking the sent parameter and the local table.
 */
package britenex.buddha.lifo;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.StandIn;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.lifo.present.BlessingPresenter;

import static org.junit.Assert.assertEquals;

/** The blessing presenter's book store: a book the backend removed leaves the books kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class BlessingPresenterTest {
    @Rule
    public StandIn backend = new StandIn("{\"Book.RemoveFromDownList\": {\"Result\": true}}");

    @Test
    public void aBookTheBackendRemovedLeavesTheShelf() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BookDao dao = new BookDao(context);
        BookBean book = new BookBean();
        book.setScriptureBookId(5);
        book.setIsInTemple(1);
        book.setType(200);
        // The book is saved under type 200, the same type queried at the end, so an empty result
        // there shows that this book was removed.
        dao.saveOrUpdate(book, 200);
        final List<Boolean> answers = new ArrayList<>();
        new BlessingPresenter(context, new IBookStoreListV() {
            public void deleteState(BookBean removed, boolean success, String msg) {
                answers.add(success);
            }

            public void addToStoreState(BookBean added, boolean success, String msg) {
            }
        }).deleteBookFromStore(book);

        // The presenter answers asynchronously, so the assertions wait until the callback has
        // added a flag.
        StandIn.waitFor(() -> !answers.isEmpty());
        assertEquals(true, answers.get(0));
        // The first parameter sent is the book's scripture id, 5, as set above.
        assertEquals(5, backend.paramsOf("Book.RemoveFromDownList").getInt(0));
        assertEquals(0, dao.queryByType(200).size());
    }
}

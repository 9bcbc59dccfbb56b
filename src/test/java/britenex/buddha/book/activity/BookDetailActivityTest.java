/*
 * Drives the book detail screen against the StandIn rule's backend. The activity is built with a
 * BookBean extra and the related books are awaited first. Then share, add to shelf and read are
 * clicked in that order. Each later step waits with StandIn.waitFor, because the screen changes
 * only after a backend answer. Each step checks the request text that backend.calls() records. The
 * read step ends with four things: the downloaded file on disk, a started ReadActivity carrying
 * the same book, a Book.PostForReadV2 call, and the book saved in BookDao under type 200.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.PathUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book detail: the book and its related books from the backend, sharing it, adding it to the
 * bookshelf, and reading it (downloaded from the backend first, then opened in the reader).
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    @Rule
    public StandIn backend = new StandIn();

    @Test
    public void addsTheBookToTheShelfAndReadsItAfterDownloading() throws Exception {
        // The answers are keyed by the three backend methods this flow uses: related books when
        // the screen opens, the shelf add, and the read report.
        backend.start("{\"Book.AddToBookShelf\": {\"Result\": 1},"
                + "\"Book.ListRelationBooks\": {\"Result\": [{\"ScriptureBookId\": 9, \"Title\": \"Heart Sutra\"}]},"
                + "\"Book.PostForReadV2\": {\"Result\": 1}}");
        final BookBean book = new BookBean();
        book.setScriptureBookId(7);
        book.setTitle("Diamond Sutra");
        book.setAuthor("Kumarajiva");
        // The Url points at bytes served by the rule, so the read button has a real file to
        // download. Its last segment, diamond.txt, is the name looked for under
        // PathUtil.getBookPath() later.
        book.setUrl(backend.serve("book/diamond.txt", "Thus have I heard.".getBytes(StandardCharsets.UTF_8)));
        // userInfo is assigned through the class name, so this empty UserInfo stays set on
        // MainApplication after the test.
        MainApplication.userInfo = new UserInfo();
        final BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("book_bean", book)).setup().get();

        assertEquals("Diamond Sutra", ((TextView) detail.findViewById(R.id.book_detail_title)).getText().toString());
        assertEquals("Kumarajiva", ((TextView) detail.findViewById(R.id.book_detail_author)).getText().toString());
        // mData is read straight from the adapter and holds no book until the related-books answer
        // is bound.
        final SuperBaseAdapter related = (SuperBaseAdapter) detail.mRecyclerView.getAdapter();
        StandIn.waitFor(() -> related.mData.size() == 1);
        assertEquals("Heart Sutra", ((BookBean) related.mData.get(0)).getTitle());

        // title_img1 opens the share dialog. It is dismissed and the main looper idled so no
        // queued dialog work is left before the next click.
        detail.findViewById(R.id.title_img1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.book_detail_add_store_btn).performClick();
        StandIn.waitFor(() -> detail.getString(R.string.already_on).equals(detail.mBookDetailAddStoreBtn.getText().toString()));
        // The exact request text shows the book id 7 is the only param sent with the shelf add.
        assertTrue(backend.calls().contains("{\"method\":\"Book.AddToBookShelf\",\"params\":[7]}"));

        detail.findViewById(R.id.book_detail_read_btn).performClick();
        final File file = new File(PathUtil.getBookPath() + "diamond.txt");
        // Both the downloaded file and the reader intent must be present. The intent is only
        // peeked here so the next line can take it.
        StandIn.waitFor(() -> file.exists() && shadowOf(detail).peekNextStartedActivity() != null);
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(7, ((BookBean) reader.getSerializableExtra("book_bean")).getScriptureBookId());
        // The read report is awaited on its own, since the reader intent can be recorded before
        // it.
        StandIn.waitFor(() -> backend.calls().contains("Book.PostForReadV2"));
        // kept as read recently
        assertEquals("Diamond Sutra", new BookDao(detail).queryByType(200).get(0).getTitle());
    }
}

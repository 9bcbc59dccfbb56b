/*
 * Exercises BookTypeActivity, the category chooser opened from the type entry of BookHomeFragment.
 * Its ViewPager holds category fragments, and each loads Book.ListAllByType with 15 as the last
 * param. The rule is built with a fixed answer of two books, so both backend.open and a plain
 * Robolectric build see it without a start call. The row helper finds a book by its title text,
 * and tapping the row starts BookDetailActivity with that book. The popup chooser moves the pager
 * and triggers that page's request. The second test rebuilds the activity through recreate and
 * waits for the request that sends 3 first.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.entity.BookBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category chooser the book home's type entry opens: a category's books, a book's detail, another category. */
@RunWith(RobolectricTestRunner.class)
public class BookTypeActivityTest {
    @Rule
    public StandIn backend = new StandIn("{\"Book.ListAllByType\": {\"Result\": ["
            + "{\"ScriptureBookId\": 1, \"Title\": \"金刚经\"}, {\"ScriptureBookId\": 2, \"Title\": \"心经\"}]}}");

    /** The row of the category's book grid whose title reads the text, or null. */
    private static View row(BookTypeActivity types, int page, String text) {
        // Takes the fragment at that index in the manager's list and lays out its recycler view so
        // rows exist to search.
        View list = types.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
        StandIn.layout(list);
        TextView title = StandIn.findText(list, text);
        // A missing title yields null, which lets waitFor keep polling.
        return title == null ? null : StandIn.rowOf(title);
    }

    @Test
    public void theTypeEntryListsACategorysBooksAndTheChooserSwitchesCategory() throws Exception {
        BookHomeActivity home = backend.open(BookHomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        BookHomeFragment recommend = null;
        // Keeps the last BookHomeFragment among the attached fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            recommend = f instanceof BookHomeFragment ? (BookHomeFragment) f : recommend;
        }
        recommend.getView().findViewById(R.id.head_book_type).performClick();
        final BookTypeActivity types = StandIn.follow(home, BookTypeActivity.class);
        assertEquals(types.getString(R.string.book_list_type), ((TextView) types.findViewById(R.id.title_name)).getText().toString());
        final ViewPager pager = (ViewPager) types.findViewById(R.id.view_pager);
        // Both the request sending 0 first and the row must be present, because the request can be
        // recorded before its rows are bound.
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[0,1,15]}")
                && row(types, 0, "心经") != null);
        assertTrue(row(types, 0, "金刚经") != null);

        // 心经 is the second book in the answer, so the detail carries id 2.
        row(types, 0, "心经").performClick();
        Intent detail = shadowOf(types).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((BookBean) detail.getSerializableExtra("book_bean")).getScriptureBookId());

        types.findViewById(R.id.type_more_btn).performClick();
        // type_more_btn opens the chooser as a PopupWindow, read back as the application's latest
        // one.
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(types.getString(R.string.say), ((TextView) chooser.findViewById(R.id.sheet_type_zhouyu)).getText().toString());
        chooser.findViewById(R.id.sheet_type_zhouyu).performClick();
        // Choosing sheet_type_zhouyu selects page 2, closes the popup and sends the request with 3
        // first.
        assertEquals(2, pager.getCurrentItem());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[3,1,15]}"));
    }

    @Test
    public void aRecreatedChooserKeepsEachPagesCategory() throws Exception {
        ActivityController<BookTypeActivity> types = Robolectric.buildActivity(BookTypeActivity.class).setup();
        // Building the activity already records the request with 3 first.
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[3,1,15]}"));
        // A different answer is installed for the pages that come back after recreate.
        backend.start("{\"Book.ListAllByType\": {\"Result\": [{\"ScriptureBookId\": 3, \"Title\": \"法华经\"}]}}");
        // as after a rotation or a return to the app: the pages come back from saved state
        types.recreate();
        StandIn.waitFor(() -> backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[3,1,15]}"));
    }
}

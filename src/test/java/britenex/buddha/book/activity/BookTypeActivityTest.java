package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import britenex.buddha.R;
import britenex.buddha.book.Backend;
import britenex.buddha.book.BookTestApp;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.entity.BookBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category chooser the book home's type entry opens: a category's books, a book's detail, another category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BookTestApp.class)
public class BookTypeActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The row of the category's book grid whose title reads the text, or null. */
    private static View row(BookTypeActivity types, int page, String text) {
        ViewGroup list = (ViewGroup) types.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_txt1);
            if (title != null && text.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theTypeEntryListsACategorysBooksAndTheChooserSwitchesCategory() throws Exception {
        backend = new Backend(folder.getRoot(), "{\"Book.ListAllByType\": {\"Result\": ["
                + "{\"ScriptureBookId\": 1, \"Title\": \"金刚经\"}, {\"ScriptureBookId\": 2, \"Title\": \"心经\"}]}}");
        BookHomeActivity home = Robolectric.buildActivity(BookHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BookHomeFragment recommend = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            recommend = f instanceof BookHomeFragment ? (BookHomeFragment) f : recommend;
        }
        recommend.getView().findViewById(R.id.head_book_type).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BookTypeActivity.class.getName(), opened.getComponent().getClassName());

        final BookTypeActivity types = Robolectric.buildActivity(BookTypeActivity.class, opened).setup().get();
        assertEquals(types.getString(R.string.book_list_type), ((TextView) types.findViewById(R.id.title_name)).getText().toString());
        final ViewPager pager = (ViewPager) types.findViewById(R.id.view_pager);
        Backend.waitUntil(() -> backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[0,1,15]}")
                && row(types, 0, "心经") != null);
        assertTrue(row(types, 0, "金刚经") != null);

        row(types, 0, "心经").performClick();
        Intent detail = shadowOf(types).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((BookBean) detail.getSerializableExtra("book_bean")).getScriptureBookId());

        types.findViewById(R.id.type_more_btn).performClick();
        View chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(types.getString(R.string.say), ((TextView) chooser.findViewById(R.id.sheet_type_zhouyu)).getText().toString());
        chooser.findViewById(R.id.sheet_type_zhouyu).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(backend.calls().contains("{\"method\":\"Book.ListAllByType\",\"params\":[3,1,15]}"));
    }
}

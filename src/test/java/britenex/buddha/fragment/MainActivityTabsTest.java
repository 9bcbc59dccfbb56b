/*
 * Opens the home screen through the StandIn rule, scripted with one meditation record dated today
 * and one excerpt item, and switches tabs by clicking them. The tab helper clicks, runs the main
 * looper so the fragment change commits, and returns the view of the visible fragment of the
 * wanted type. The rotation test builds its own activity, recreates it and lists the fragments
 * that are visible. The other tests wait for the tab's backend call and then read its views.
 */
package britenex.buddha.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.Meditation;
import britenex.buddha.entity.NewsBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's zen and excerpt tabs (the news tab: news/NewsTabTest): the day's meditation, the excerpt cards;
 * the tabs after the home is made anew (a rotation).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * The date is formatted with the default locale when the class loads, so the scripted
     * session's CreateTime falls on the day the test runs.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    @Rule
    public StandIn backend = new StandIn("{"
            + "\"SitInMeditation.List\": {\"Result\": {\"Rows\": [{\"CreateTime\": \"" + TODAY + " 06:30:00\", \"Times\": 2,"
            + " \"TotalMinutes\": 45, \"TotalDuration\": 2700}]}},"
            + "\"News.ListByType\": {\"Result\": [{\"Id\": 5, \"NewsTypeId\": 100, \"Title\": \"Vesak at the temple\","
            + " \"Contents\": \"Lanterns on the water\", \"Author\": \"Master Xuyun\", \"PubTime\": \"2026-12-01\", \"LogoUrl\": \"\"}]}}");

    private MainActivity home;

    @Before
    public void setUp() {
        home = backend.open(MainActivity.class);
    }

    private View tab(int tabId, Class<? extends Fragment> type) {
        home.findViewById(tabId).performClick();
        // Without idling, the fragment transaction started by the click may not have run, and no
        // matching fragment would be visible yet.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void aRotatedHomeShowsTheChosenTabOnce() {
        // This screen is built directly rather than through the rule, and the zen tab is chosen
        // before recreate so that the recreated activity has a chosen tab to restore.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.main_tab_zen).performClick();
        ShadowLooper.idleMainLooper();
        screen.recreate();
        ShadowLooper.idleMainLooper();

        List<String> shown = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            // Null entries are skipped because the support fragment list can hold null slots; a
            // tab fragment added twice on restore would appear twice here.
            if (fragment != null && fragment.isVisible()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        // The activity is torn down before the assertion so that it is not left running when the
        // comparison fails.
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("ZenFragment"), shown);
    }

    @Test
    public void theZenTabShowsTodaysSessionsAndStartsAMeditation() throws Exception {
        View zen = tab(R.id.main_tab_zen, ZenFragment.class);
        backend.awaitCall("SitInMeditation.List", "1,10");
        final Gallery days = (Gallery) zen.findViewById(R.id.zen_gallery_date);
        final TextView count = (TextView) zen.findViewById(R.id.zen_count);
        StandIn.waitFor(() -> {
            // Choosing today (index 6 of the ten days) as the gallery reports it.
            days.getOnItemSelectedListener().onItemSelected(days, null, 6, 6);
            // The two sessions and 45 minutes come from the record's Times 2 and TotalMinutes 45.
            return "2 sessions".equals(count.getText().toString());
        });

        assertEquals("Meditated 45 minutes", ((TextView) zen.findViewById(R.id.zen_date_text)).getText().toString());
        assertEquals(View.INVISIBLE, zen.findViewById(R.id.my_account).getVisibility());
        zen.findViewById(R.id.zen_start_zen).performClick();
        assertEquals(Meditation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A fixed screen size and density give the layout real dimensions, so the test can check that
     * the day's text has a height and ends inside its item.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theZenTabsDateStripShowsItsDays() throws Exception {
        View zen = tab(R.id.main_tab_zen, ZenFragment.class);
        final RecyclerView strip = (RecyclerView) zen.findViewById(R.id.zen_recycler);
        StandIn.waitFor(() -> {
            // The whole window is laid out on each poll because the strip creates its item views
            // only in a layout pass.
            StandIn.layout(home.getWindow().getDecorView());
            return strip.getChildCount() > 0;
        });

        View item = strip.getChildAt(0);
        View day = item.findViewById(R.id.item_zen_text);
        assertTrue(day.getTop() + ".." + day.getBottom() + " in " + item.getHeight(), day.getHeight() > 0 && day.getBottom() <= item.getHeight());
    }

    @Test
    public void theExtractTabDealsTheExcerptsAsCards() throws Exception {
        View extract = tab(R.id.main_tab_extract, ExtractFragment.class);
        backend.awaitCall("News.ListByType", "700,1,");
        final SwipeFlingAdapterView cards = (SwipeFlingAdapterView) extract.findViewById(R.id.swipe_view);
        // The card adapter fills asynchronously after the call; the one scripted item means a
        // count of exactly 1.
        StandIn.waitFor(() -> cards.getAdapter().getCount() == 1);

        assertEquals("Master Xuyun", ((NewsBean) cards.getAdapter().getItem(0)).getAuthor());
        assertEquals(View.VISIBLE, extract.findViewById(R.id.title_img1).getVisibility());
    }
}

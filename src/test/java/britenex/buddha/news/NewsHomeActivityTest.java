/*
 * Tests the news home against one scripted reply for news by type. The first test waits for the
 * first type's list call, lays out the pager until the item appears, and checks that a click on
 * its row background opens the detail with news id 5. The second test runs at a fixed screen size.
 * It taps the search icon and then the back arrow, and checks that exactly one search screen
 * started and the home is finishing.
 */
package britenex.buddha.news;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.news.activity.NewsSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news home: the news of the first type, a news item opening, the search. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeActivityTest {
    /**
     * One news item, id 5 of type 100, is the only reply.
     */
    @Rule
    public StandIn backend = new StandIn("{\"News.ListByType\": {\"Result\": [{\"Id\": 5, \"NewsTypeId\": 100,"
            + " \"Title\": \"Vesak at the temple\", \"Contents\": \"Lanterns\", \"PubTime\": \"2026-12-01\", \"LogoUrl\": \"\"}]}}");

    @Test
    public void theFirstTypesNewsOpenInTheDetail() throws Exception {
        NewsHomeActivity home = backend.open(NewsHomeActivity.class);
        final View pages = home.findViewById(R.id.viewpager);

        // Every type's page asks for its first page; the first type's is shown.
        backend.awaitCall("News.ListByType", "100,1,");
        StandIn.waitFor(() -> {
            StandIn.layout(pages);
            return StandIn.findText(pages, "Vesak at the temple") != null;
        });
        // The click goes to the row's background view, found from the row that holds the title.
        StandIn.rowOf(StandIn.findText(pages, "Vesak at the temple")).findViewById(R.id.ll_bg).performClick();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("sanskritSoundTypeId1", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheSearchIconSearchesAndOnTheBackArrowCloses() {
        NewsHomeActivity home = backend.open(NewsHomeActivity.class);
        StandIn.layout(home.getWindow().getDecorView());
        StandIn.tap(home.findViewById(R.id.title_img1));
        StandIn.tap(home.findViewById(R.id.title_back));

        // The first read returns the search screen, and the second returns null, so only one
        // activity was started.
        assertEquals(NewsSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }
}

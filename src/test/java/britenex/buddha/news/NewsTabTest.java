/*
 * Opens MainActivity through the StandIn rule, switches to the news tab and finds its
 * NewsHomeFragment to reach the tab's view. The rule answers News.ListByType with one news item.
 * awaitRow polls until that item's row holds the part that marks which row layout is in use,
 * laying the tree out afresh each time. Started intents are read from the activity's shadow to
 * check where taps lead. The network change is staged by setting the shadow ConnectivityManager's
 * active network and then sending the connectivity broadcast.
 */
package britenex.buddha.news;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;


import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.fragment.NewsHomeFragment;
import britenex.buddha.news.activity.NewsSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's news tab: the first type's news rows, a row opening the detail, the search icon;
 * the rows' form following the network (text rows on mobile data, picture rows on wifi).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    /**
     * One news item, Id 7 and NewsTypeId 100, which the detail intent's extras are checked
     * against.
     */
    @Rule
    public StandIn backend = new StandIn("{\"News.ListByType\": {\"Result\": [{\"Id\": 7, \"NewsTypeId\": 100,"
            + " \"Title\": \"Kathina robes offered\", \"PubTime\": \"2026-11-20\", \"LogoUrl\": \"\"}]}}");

    @Test
    public void theNewsTabShowsTheNewsOpensOneAndSearches() throws Exception {
        MainActivity home = backend.open(MainActivity.class);
        ((RadioGroup) home.findViewById(R.id.main_tabs)).check(R.id.main_tab_news);
        final View tab = newsTab(home).getView();

        // Waits for the list call the tab makes when it shows, before waiting on the rows it
        // fills.
        backend.awaitCall("News.ListByType", "100,1,");
        awaitRow(tab, R.id.ll_bg);
        StandIn.rowOf(StandIn.findText(tab, "Kathina robes offered")).findViewById(R.id.ll_bg).performClick();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), detail.getComponent().getClassName());
        // The detail gets the item's Id under sanskritSoundTypeId1 and its NewsTypeId under
        // sanskritSoundTypeId2: 7 and 100 from the reply.
        assertEquals(7, detail.getIntExtra("sanskritSoundTypeId1", 0));
        assertEquals(100, detail.getIntExtra("sanskritSoundTypeId2", 0));

        // title_img2 is the tab's search icon.
        tab.findViewById(R.id.title_img2).performClick();
        assertEquals(NewsSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onWifiTheNewsTurnToTheirPictureRows() throws Exception {
        MainActivity home = backend.open(MainActivity.class);
        ((RadioGroup) home.findViewById(R.id.main_tabs)).check(R.id.main_tab_news);
        final View tab = newsTab(home).getView();
        // tv_content marks the text row, which shows before any wifi network is set.
        awaitRow(tab, R.id.tv_content);

        // Makes a connected wifi network the active one.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // The broadcast announces the new network; the rows then turn to the picture layout
        // holding ll_container.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        awaitRow(tab, R.id.ll_container);
    }

    /** Waits until the news row shows, in the layout that holds the given view. */
    private static void awaitRow(final View tab, final int part) throws Exception {
        StandIn.waitFor(() -> {
            StandIn.layout(tab);
            View title = StandIn.findText(tab, "Kathina robes offered");
            return title != null && StandIn.rowOf(title).findViewById(part) != null;
        });
    }

    private static Fragment newsTab(MainActivity home) {
        // Runs the pending transaction from the tab switch so the news fragment is in the list;
        // otherwise the loop can miss it and throw.
        home.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsHomeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no news tab");
    }
}

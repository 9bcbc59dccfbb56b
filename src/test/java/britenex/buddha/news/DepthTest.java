/*
 * Tests the depth reading screens against one scripted reply for the latest day pushes. The list
 * test waits for the list call and for the row to be laid out, then checks that a click starts the
 * depth screen with the push's id. The page test opens a depth web page with an id, title and URL
 * in its intent. It then checks that the page loads that URL and that saving it sends the collect
 * call with the same id.
 */
package britenex.buddha.news;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.news.activity.DepthListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Depth reading: the list of day pushes, a push opening, a depth page and saving it. */
@RunWith(RobolectricTestRunner.class)
public class DepthTest {
    /**
     * The only reply is one day push with id 3. The collect call has no reply and is only awaited,
     * with none of its result read.
     */
    @Rule
    public StandIn backend = new StandIn("{\"LifeRecord.ListLast\": {\"Result\": [{\"Id\": 3, \"Title\": \"Walking meditation\","
            + " \"CreateTime\": \"2026-12-01 07:00:00\", \"TotalClick\": 12, \"PicUrls\": \"\"}]}}");

    @Test
    public void theDepthListShowsTheDayPushesAndOpensOne() throws Exception {
        DepthListActivity list = backend.open(DepthListActivity.class);
        final View rows = list.findViewById(R.id.depth_list_recycleview);

        // awaitCall returns the named call once it is made, so the first param, 1, can be checked
        // before the rows appear.
        JSONArray params = backend.awaitCall("LifeRecord.ListLast").getJSONArray("params");
        assertEquals(1, params.getInt(0));
        // Rows are laid out on each poll because a RecyclerView only creates its child views
        // during layout.
        StandIn.waitFor(() -> {
            StandIn.layout(rows);
            return StandIn.findText(rows, "Walking meditation") != null;
        });
        StandIn.rowOf(StandIn.findText(rows, "Walking meditation")).performClick();

        Intent depth = shadowOf(list).getNextStartedActivity();
        assertEquals(DepthActivity.class.getName(), depth.getComponent().getClassName());
        // The started intent carries the whole push as a serializable extra, whose id must match
        // the row's 3.
        assertEquals(3, ((DayPush) depth.getSerializableExtra("depth_day_push")).getId());
    }

    @Test
    public void aDepthPageOpensAndIsSavedToTheFavourites() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // The id, title and URL come in through the intent, and the page loads the URL unchanged.
        DepthWebActivity page = backend.open(DepthWebActivity.class, new Intent().putExtra("new_load_id", 42)
                .putExtra("new_title_name", "Walking meditation").putExtra("new_load_url", "https://m.host.example/h5/life.html?p=&uc=&id=42"));
        assertEquals("https://m.host.example/h5/life.html?p=&uc=&id=42",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        page.findViewById(R.id.title_img2).performClick();
        // The more button opens a popup window, whose menu is reached through the application's
        // latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.findText(menu.getContentView(), "Save to favourites").performClick();

        // The collect call's first param must be the id from the intent, 42.
        assertEquals(42, backend.awaitCall("MyCollection.CollectLifeRecord").getJSONArray("params").getInt(0));
    }
}

/*
 * Opens the sages screen through the StandIn rule, checks that its pager holds three pages, waits
 * for the page naming Confucius, taps that page's start button and expects a MyPray.PostPray call
 * whose first parameter is 1.
 */
package britenex.buddha.fotang;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.fotang.activity.SagesActivity;

import static org.junit.Assert.assertEquals;

/** The sages: one page each, worship sent for the sage shown. */
@RunWith(RobolectricTestRunner.class)
public class SagesActivityTest {
    @Rule
    public StandIn backend = new StandIn("{\"MyPray.PostPray\": {\"Result\": 1}}");

    @Test
    public void worshippingTheSageShownSendsIt() throws Exception {
        SagesActivity activity = backend.open(SagesActivity.class);
        final ViewPager pages = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Pages fill in asynchronously, so the first child is read only after the text Confucius
        // is found in the pager.
        StandIn.waitFor(() -> StandIn.findText(pages, "Confucius") != null);
        View page = pages.getChildAt(0);

        page.findViewById(R.id.sage_fragment_start).performClick();

        JSONArray params = backend.awaitCall("MyPray.PostPray").getJSONArray("params");
        assertEquals(1, params.getInt(0));
    }
}

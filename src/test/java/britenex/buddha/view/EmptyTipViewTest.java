/*
 * Builds an EmptyTipView, hooks a counting listener and switches the view between its bad-network
 * state and its empty state. After each switch it checks which parts show and what text the view
 * carries. The one-element int array lets the anonymous listener increment a count the test can
 * read.
 */
package britenex.buddha.view;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmptyTipViewTest {

    @Test
    public void showsItsStateAndRetriesOnTap() {
        EmptyTipView tip = new EmptyTipView(RuntimeEnvironment.getApplication());
        final int[] refreshes = {0};
        tip.setOnRefreshlistener(new EmptyTipView.IEmptyListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        // Starting hidden shows that showBadNetwork makes the view visible by itself.
        tip.setVisibility(View.GONE);
        // The first string id is the text that is shown, as checked below.
        tip.showBadNetwork(R.string.no_network, R.string.bad_network);
        TextView button = (TextView) tip.findViewById(R.id.empty_tip_btn);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(tip.getContext().getString(R.string.no_network),
                ((TextView) tip.findViewById(R.id.empty_tip_text)).getText().toString());
        button.performClick();
        tip.performClick();
        // The retry button and the whole view each call onRefresh, once apiece.
        assertEquals(2, refreshes[0]);

        tip.setEmptyTipImage(android.R.drawable.ic_menu_info_details);
        tip.showEmpty();
        // The empty state hides the retry button and shows the set image with the no-data text.
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.empty_tip_img).getVisibility());
        assertEquals(tip.getContext().getString(R.string.no_data_error),
                ((TextView) tip.findViewById(R.id.empty_tip_text)).getText().toString());
    }
}

/*
 * Sets a RefreshRecyclerView up in a plain activity through RecyclerViewManager, with a fixed list
 * of thirty rows each 100 pixels tall. It measures and lays the view out at 480 x 800 and returns
 * the inner RecyclerView for scrolling. The listener records "down" and "more" in calls, which
 * both setUps in the one test share, so the test clears the list between modes. The mode decides
 * whether the view is enabled and whether reaching the end loads more.
 */
package britenex.buddha.recyclerviewmanger;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;
import britenex.buddha.recyclerviewmanger.manager.RecyclerViewManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerViewTest {

    /**
     * Each callback's word in the order it came.
     */
    private final List<String> calls = new ArrayList<>();

    private RecyclerView setUp(RecyclerMode mode) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RefreshRecyclerView view = new RefreshRecyclerView(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        };
        RecyclerViewManager.with(adapter, new LinearLayoutManager(activity)).setMode(mode).into(view, activity);
        view.setOnBothRefreshListener(new OnBothRefreshListener() {
            @Override
            public void onPullDown() {
                calls.add("down");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        // Only BOTH leaves the view enabled; NONE leaves it disabled.
        assertEquals(mode == RecyclerMode.BOTH, view.isEnabled());
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) view.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    @Test
    public void loadsMoreOnceAtTheEndUntilCompleted() {
        RecyclerView list = setUp(RecyclerMode.BOTH);
        // 30 rows of 100 px make 3000 px in an 800 px window, so the end lies at 2200. A 500 px
        // scroll stays short of it and nothing loads.
        list.scrollBy(0, 500);
        assertEquals(0, calls.size());
        // 5000 is clamped at the end. After the further 100, the listener has fired once in all,
        // not once per scroll.
        list.scrollBy(0, 5000);
        list.scrollBy(0, 100);
        assertEquals("[more]", calls.toString());
        ((RefreshRecyclerView) list.getParent()).onRefreshCompleted();
        list.scrollBy(0, -100);
        list.scrollBy(0, 100);
        assertEquals("[more, more]", calls.toString());

        calls.clear();
        RecyclerView none = setUp(RecyclerMode.NONE);
        // In NONE mode even scrolling to the end calls nothing.
        none.scrollBy(0, 5000);
        assertEquals(0, calls.size());
    }
}

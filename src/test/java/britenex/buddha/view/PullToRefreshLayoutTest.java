/*
 * Feeds a PullToRefreshLayout that holds a PullNestScrollView with made-up touch drags under
 * Robolectric and records which listener callbacks fire, in order, in one shared list. Each drag
 * sends a down, ten evenly spaced moves and an up, then lays the views out again at 480 by 800.
 * The single test runs as one sequence, so each check depends on the state left by the drags and
 * finish calls before it.
 */
package britenex.buddha.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private PullNestScrollView content;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        layout = new PullToRefreshLayout(activity);
        content = new PullNestScrollView(activity);
        layout.addView(content, new ViewGroup.LayoutParams(-1, -1));
        activity.setContentView(layout);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("more");
            }
        });
    }

    private void drag(float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves step from y 300 by tenths of dy: with dy 600 the fifth move is at 600 and the
            // last at 900, and a negative dy drags upward.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, 300 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
        // Measuring and laying out again lets content.getTop show where the drag left the content.
        relayout();
    }

    private void relayout() {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    @Test
    public void pullsRefreshOrLoadMoreOnlyWhereTheContentAllows() {
        // With neither pull direction enabled on the content, long drags either way must not reach
        // the listener.
        drag(600);
        drag(-600);
        assertEquals(0, calls.size());

        content.setCanPullDown(true);
        // A 60-pixel pull is too short to refresh, so nothing fires and the content ends back at
        // top 0.
        drag(60);
        assertEquals(0, calls.size());
        assertEquals(0, content.getTop());
        drag(600);
        assertEquals("[refresh]", calls.toString());
        assertEquals(true, content.getTop() > 0);
        // A second pull while the first refresh is still running must not call onRefresh again.
        drag(600);
        assertEquals(1, calls.size());

        layout.refreshFinish(0);
        // Runs the main looper's queued work for up to a second, so the layout can settle after
        // refreshFinish before its top is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        relayout();
        assertEquals(0, content.getTop());

        content.setCanPullUp(true);
        drag(-600);
        assertEquals("[refresh, more]", calls.toString());
        layout.loadmoreFinish(0);
        // autoRefresh must call onRefresh at once, with no drag, and leave the content visible.
        layout.autoRefresh();
        assertEquals("[refresh, more, refresh]", calls.toString());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}

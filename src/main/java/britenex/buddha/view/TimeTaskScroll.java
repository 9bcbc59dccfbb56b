package britenex.buddha.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.entity.WishTreeBean;

import java.util.List;
import java.util.TimerTask;

/**
 * Timer task that scrolls the wish list on and on: it gives the list a WishTreeAdapter of the
 * wishes and, each time the timer runs it, moves the list up one pixel on the UI thread.
 */
public class TimeTaskScroll extends TimerTask {

    private final ListView listView;
    private final WishTreeAdapter adapter;
    private final Handler handler;

    public TimeTaskScroll(Context context, ListView listView, List<WishTreeBean> list) {
        this.listView = listView;
        // The timer runs on its own thread, and views may only be touched on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.adapter = new WishTreeAdapter(list);
        // Replaces whatever adapter the list had.
        listView.setAdapter(adapter);
    }

    /** Shows the given wishes in place of the old ones. */
    public void update(List<WishTreeBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // One pixel per run, so the speed is set by the timer period: every 20 ms gives
                // 50px a second.
                listView.smoothScrollBy(1, 0);
            }
        });
    }
}

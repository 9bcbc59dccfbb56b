/*
 * Wraps a RecyclerView it creates itself inside a swipe-to-refresh layout. It turns a pull-down
 * into onPullDown and a downward scroll that hits the end into onLoadMore. setMode decides which
 * of the two are live. A loading flag lets only one request run until onRefreshCompleted clears
 * it.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;

/**
 * A RecyclerView inside a pull-to-refresh layout. As its mode allows, a pull down calls
 * onPullDown and a scroll to the last item calls onLoadMore, once until onRefreshCompleted.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnBothRefreshListener listener;
    /**
     * Set by a pull-down or a load-more and cleared only by onRefreshCompleted, so the end of the
     * list asks for one page at a time.
     */
    private boolean loading;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull-down is off until setMode chooses TOP or BOTH.
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down also sets loading, so reaching the end during a refresh loads
                // nothing more.
                loading = true;
                if (listener != null) {
                    listener.onPullDown();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) false means the end is
                // reached. Scrolling back up gives dy < 0 and never loads.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        if (!loading && (mode == RecyclerMode.BOTH || mode == RecyclerMode.BOTTOM)) {
            loading = true;
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setMode(RecyclerMode mode) {
        this.mode = mode;
        // Only TOP and BOTH enable the pull gesture; BOTTOM and NONE leave it off.
        setEnabled(mode == RecyclerMode.BOTH || mode == RecyclerMode.TOP);
    }

    public void setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a pull-down or load-more. */
    public void onRefreshCompleted() {
        // Must be called after either request; otherwise loading stays true and load-more never
        // fires again.
        loading = false;
        setRefreshing(false);
    }
}

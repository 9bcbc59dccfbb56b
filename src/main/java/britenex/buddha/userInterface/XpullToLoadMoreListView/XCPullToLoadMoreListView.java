/*
 * Stacks a RefreshHeader of zero height above a ListView and handles the pull itself in
 * dispatchTouchEvent, before the list sees the events. A downward drag while the list is at its
 * top grows the header by half the finger's travel, and the list gets a cancel so that it stops
 * handling that gesture. A release at or past the header's own height sets refreshing, fixes the
 * header at that height and calls the listener. A shorter release closes the header. While
 * refreshing, or while pulling is switched off, every event goes straight to the list, so
 * stopRefresh must be called before another pull can start.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A chat list that loads older messages when pulled down at its top: a RefreshHeader above a
 * ListView. A pull past the header's height calls the listener, and the header stays until
 * stopRefresh.
 */
public class XCPullToLoadMoreListView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final RefreshHeader header;
    private final ListView listView;
    private OnRefreshListener listener;
    /**
     * When false, dispatchTouchEvent passes every event on unchanged and no pull can start.
     */
    private boolean canPullDown = true;
    /**
     * Set by a release past the header height and cleared only by stopRefresh; while it is set,
     * the pull logic is skipped entirely.
     */
    private boolean refreshing;
    /**
     * True from the first move of a gesture that resizes the header until the next down; the
     * release uses it to tell a pull from an ordinary scroll.
     */
    private boolean pulling;
    private float lastY;
    /**
     * Current header height in pixels, kept equal to the header's layout height by setPullHeight.
     */
    private int pullHeight;

    public XCPullToLoadMoreListView(Context context) {
        this(context, null);
    }

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new RefreshHeader(context);
        // Height 0 keeps the header out of sight until a pull resizes it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /** Ends loading: the header closes. */
    public void stopRefresh() {
        refreshing = false;
        header.setState(3);
        setPullHeight(0);
    }

    private boolean atTop() {
        // The list is at its top when it cannot scroll up any further.
        return !listView.canScrollVertically(-1);
    }

    private void setPullHeight(int height) {
        pullHeight = height;
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing || !canPullDown) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved so the header grows slower than the finger: a 100 px drag opens it by 50
                // px.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                // Once the header is open, any move resizes it, upward ones too; otherwise only a
                // downward move with the list at its top starts a pull.
                if (pullHeight > 0 || dy > 0 && atTop()) {
                    if (!pulling) {
                        pulling = true;
                        header.setVisibility(VISIBLE);
                        // Sent once per pull, a copy of the event as a cancel makes the list end
                        // its own handling of the gesture before this layout takes the moves.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Clamped at 0, so dragging back up closes the header without a negative
                    // height: at 10 px with dy -15 it becomes 0.
                    setPullHeight(Math.max(0, (int) (pullHeight + dy)));
                    header.setState(pullHeight >= header.getHeaderHeight() ? 1 : 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a header height of 120, a release at 130 starts loading and snaps the
                // header back to 120, while a release at 90 closes it.
                if (pulling && pullHeight >= header.getHeaderHeight()) {
                    refreshing = true;
                    header.setState(2);
                    setPullHeight((int) header.getHeaderHeight());
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                } else if (pulling) {
                    setPullHeight(0);
                    return true;
                }
                break;
        }
        // Events that are not part of a pull reach the list as usual.
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Adds a header bar and a footer bar, each 60dp high, around its content, and onLayout moves all
 * three by a pull offset. dispatchTouchEvent turns vertical drags into that offset when the
 * content is at its top or bottom and nothing is running. On release it either opens a bar and
 * calls the listener or springs back to 0. While REFRESHING or LOADING, drags pass straight to the
 * content until refreshFinish or loadmoreFinish returns the state to IDLE.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Holds one child, the content (a Pullable, else any view that says whether it can scroll). A
 * pull down past the header's height refreshes, a pull up past the footer's height loads more;
 * the listener is called and the layout stays open until refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener mListener;
    private View mContent;
    private TextView mHeader;
    private TextView mFooter;
    private int mBarHeight;
    private int mState = IDLE;
    /**
     * Positive while the header is pulled into view, negative for the footer and 0 at rest.
     */
    private float mPullY;
    private float mLastY;
    /**
     * Set once a drag in the current gesture has moved the layout.
     */
    private boolean mPulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = bar(R.string.listview_header_hint_normal);
        mFooter = bar(R.string.listview_loading);
    }

    private TextView bar(int textId) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setText(textId);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Caches the last child that is neither bar. The lookup is lazy because children inflated from
     * a layout file are added after the constructor has already added the bars.
     */
    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeader && getChildAt(i) != mFooter) {
                    mContent = getChildAt(i);
                }
            }
        }
        return mContent;
    }

    private boolean canPullDown() {
        View content = content();
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Halving the finger's movement makes the bars follow at half speed: a 120px drag
                // opens the header 60px.
                float dy = (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                // A pull in progress keeps its direction and is clamped at 0, so it cannot swing
                // from header to footer in one move. A new pull starts only when the content says
                // it can.
                if (mState == IDLE && (mPullY > 0 || mPullY == 0 && dy > 0 && canPullDown())) {
                    setPull(Math.max(0, mPullY + dy));
                } else if (mState == IDLE && (mPullY < 0 || mPullY == 0 && dy < 0 && canPullUp())) {
                    setPull(Math.min(0, mPullY + dy));
                } else {
                    break;
                }
                if (!mPulling) {
                    mPulling = true;
                    // On the first pulling move, the children get a copy marked ACTION_CANCEL,
                    // which ends any press or scroll they began. From then on, pulling moves and
                    // the release are kept from them.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a bar height of 150px, releasing at 150 or more refreshes, releasing at
                // -150 or less loads more, and anything between springs back.
                if (mState == IDLE && mPullY >= mBarHeight) {
                    autoRefresh();
                } else if (mState == IDLE && mPullY <= -mBarHeight) {
                    mState = LOADING;
                    setPull(-mBarHeight);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (mState == IDLE) {
                    setPull(0);
                }
                if (mPulling) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPull(float pullY) {
        mPullY = pullY;
        if (mState == IDLE) {
            // The text changes only while idle, so it never overwrites the refreshing or result
            // texts.
            mHeader.setText(pullY >= mBarHeight ? R.string.release_to_refresh : R.string.listview_header_hint_normal);
        }
        requestLayout();
    }

    /** Opens the header and refreshes, as a pull down would. */
    public void autoRefresh() {
        mState = REFRESHING;
        mHeader.setText(R.string.refreshing);
        setPull(mBarHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /** Ends a refresh: 0 for done, else failed; the header shows it briefly, then closes. */
    public void refreshFinish(int refreshResult) {
        mHeader.setText(refreshResult == 0 ? R.string.refresh_done : R.string.net_work_error);
        // For 500ms the result text stays visible while the state is still REFRESHING; then the
        // header closes.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mState = IDLE;
                setPull(0);
            }
        }, 500);
    }

    /**
     * Unlike refreshFinish, closes at once and ignores the result.
     */
    public void loadmoreFinish(int refreshResult) {
        mState = IDLE;
        setPull(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset = (int) mPullY;
        int width = right - left;
        int height = bottom - top;
        View content = content();
        if (content != null) {
            content.layout(0, offset, width, offset + content.getMeasuredHeight());
        }
        // The header sits just above the content's top and the footer just below the layout's
        // bottom, so with an offset of -150 the footer spans from height-150 to height.
        mHeader.layout(0, offset - mBarHeight, width, offset);
        mFooter.layout(0, height + offset, width, height + offset + mBarHeight);
    }
}

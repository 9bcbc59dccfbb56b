package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * TextView whose text scrolls up through it, from below its bottom until it has left the top,
 * in one round of setRndDuration milliseconds, over and over once startScroll is called.
 */
public class ScrollTextView extends TextView {

    private Scroller mScroller;
    private int mRndDuration = 10000;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next round.
     */
    public void setRndDuration(int duration) {
        mRndDuration = duration;
    }

    public void startScroll() {
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        setScroller(mScroller);
        // All lines plus one view height. For example, 10 lines of 40px in a 200px view scroll
        // 600px, from -200 to 400.
        int distance = getLineHeight() * getLineCount() + getHeight();
        // A scrollY of minus the height places the text just below the view's bottom.
        mScroller.startScroll(0, -getHeight(), 0, distance, mRndDuration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Restarts each time a round finishes, but only while there is text.
        if (mScroller != null && mScroller.isFinished() && getLineCount() > 0) {
            startScroll();
        }
    }
}

/*
 * Wraps a plain list Adapter in a PagerAdapter, so each page is the adapter's view for that
 * position, made when the pager asks and removed when it lets go. A page-change listener passes
 * every selected position to the CircleFlowIndicator, which maps it to a dot through
 * getViewsCount. Auto flow is a Runnable that moves on one page and reposts itself every timeSpan
 * while autoFlow holds; detaching drops it and attaching starts it again. autoFlow is only ever
 * set to true here, so once started the banner moves whenever it is attached.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import britenex.buddha.adapter.ImageAdapter;

/**
 * Horizontal banner that pages through an adapter's views; once startAutoFlow is called it moves
 * on one page every time span, and its CircleFlowIndicator marks the page shown.
 */
public class ViewFlow extends ViewPager {

    private Adapter adapter;
    private CircleFlowIndicator indicator;
    /**
     * Delay in milliseconds, 3 s by default; setTimeSpan only changes delays posted after it.
     */
    private long timeSpan = 3000;
    private boolean autoFlow;

    private final Runnable flowNext = new Runnable() {
        @Override
        public void run() {
            if (autoFlow && adapter != null && adapter.getCount() > 0) {
                // Wraps from the last page to the first with a smooth scroll. Example: 5 pages,
                // current 4 goes to 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                // Reposts itself; with no adapter or an empty one the chain ends until
                // startAutoFlow or a reattach.
                postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onSwitched(position);
                }
            }
        });
    }

    public void setAdapter(final Adapter adapter) {
        this.adapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // No convert view is passed, so each page gets a new view; returning it as the
                // page key is what isViewFromObject compares.
                View view = adapter.getView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The number of different views the adapter cycles through. */
    int getViewsCount() {
        // For an ImageAdapter the dot count is getImageCount rather than getCount.
        if (adapter instanceof ImageAdapter) {
            return ((ImageAdapter) adapter).getImageCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // Links both ways and syncs the dot with the page shown now.
        indicator.setViewFlow(this);
        indicator.onSwitched(getCurrentItem());
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        // Jumps without animation; the indicator is told directly as well.
        setCurrentItem(position, false);
        if (indicator != null) {
            indicator.onSwitched(position);
        }
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing first leaves a single pending step, so repeated calls do not advance pages in
        // parallel.
        removeCallbacks(flowNext);
        postDelayed(flowNext, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the chain does not run while the view is off the window.
        removeCallbacks(flowNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the chain that detaching dropped.
        if (autoFlow) {
            startAutoFlow();
        }
    }
}

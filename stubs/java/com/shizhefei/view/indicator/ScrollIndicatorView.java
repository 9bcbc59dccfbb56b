/*
 * Working replacement for the shizhefei ViewPager indicator's ScrollIndicatorView (not served by
 * the registry), written from this project's callers: a horizontally scrolling row of tabs over a
 * ViewPager. A tap on a tab switches the pager's page, the scroll bar follows the pager under the
 * selected tab, and the transition listener restyles the tab texts.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transitionListener;
    ViewPager viewPager;
    private int position;
    private float positionOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    /** Replaces the tabs with the adapter's, one a page. */
    void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabs);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) viewPager.setCurrentItem(page);
                }
            });
            tabs.addView(tab);
        }
        setCurrentItem(Math.min(position, Math.max(adapter.getCount() - 1, 0)));
    }

    void setCurrentItem(int item) {
        onPageScrolled(item, 0);
    }

    /** The pager is between page position and the next, offset of the way to it. */
    void onPageScrolled(int position, float offset) {
        this.position = position;
        this.positionOffset = offset;
        updateTabs();
        scrollToTab();
        invalidate();
    }

    /** Keeps the selected tab in the middle of the row. */
    private void scrollToTab() {
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            int center = tab.getLeft() + (int) (tab.getWidth() * (0.5f + positionOffset));
            scrollTo(center - getWidth() / 2, 0);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == Math.round(position + positionOffset));
            if (transitionListener == null) continue;
            float selectPercent = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            transitionListener.onTransition(tab, i, selectPercent);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToTab();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (scrollBar == null || tab == null) return;
        float left = tab.getLeft();
        float width = tab.getWidth();
        View next = tabs.getChildAt(position + 1);
        if (next != null) {
            left += (next.getLeft() - left) * positionOffset;
            width += (next.getWidth() - width) * positionOffset;
        }
        View bar = scrollBar.getSlideView();
        int barHeight = scrollBar.getHeight(getHeight());
        bar.measure(MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, (int) width, barHeight);
        canvas.save();
        // BOTTOM_FLOAT: over the bottom edge of the tabs.
        canvas.translate(tabs.getLeft() + left, getHeight() - barHeight);
        bar.draw(canvas);
        canvas.restore();
    }
}

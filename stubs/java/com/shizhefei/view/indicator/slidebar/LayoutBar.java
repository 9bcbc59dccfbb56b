/*
 * Working replacement for the shizhefei ViewPager indicator's LayoutBar (not served by the
 * registry), written from this project's callers: a scroll bar drawn from a layout, as wide as the
 * selected tab and as high as the layout's root asks. BOTTOM_FLOAT is the only gravity.
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LayoutBar implements ScrollBar {
    private final View slideView;

    /**
     * gravity is ignored, so the bar always floats over the tabs' bottom edge.
     */
    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        slideView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Override
    public View getSlideView() {
        return slideView;
    }

    @Override
    public int getHeight(int tabHeight) {
        int height = slideView.getLayoutParams().height;
        if (height == FrameLayout.LayoutParams.MATCH_PARENT) return tabHeight;
        if (height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            slideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = slideView.getMeasuredHeight();
        }
        return Math.min(height, tabHeight);
    }
}

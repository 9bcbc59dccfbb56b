/*
 * Working replacement for the shizhefei ViewPager indicator's ScrollBar (not served by the
 * registry), written from this project's callers: the mark that ScrollIndicatorView draws under
 * the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    enum Gravity {
        /** Along the bottom edge, drawn over the tabs. */
        BOTTOM_FLOAT
    }

    View getSlideView();

    /** The bar's height in a tab row of the given height. */
    int getHeight(int tabHeight);
}

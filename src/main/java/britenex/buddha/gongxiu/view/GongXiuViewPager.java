/*
 * A ViewPager whose swiping can be switched off. While scrollable is false it neither intercepts
 * nor consumes touches, so they reach the pages' children or travel back up to the parent.
 * setScrollble toggles this at any time.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义可以禁止滑动的ViewPager
 */

public class GongXiuViewPager extends ViewPager {

    private boolean scrollable = true;

    public GongXiuViewPager(Context context) {
        super(context);
    }

    public GongXiuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Returning false leaves the event unhandled, so a drag never starts a page change.
        if(!scrollable)
            return false;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !scrollable?false:super.onInterceptTouchEvent(event);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollable = scrollble;
    }
}

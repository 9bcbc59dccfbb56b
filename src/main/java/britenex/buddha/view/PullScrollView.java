/*
 * A ScrollView for a pull-to-refresh host, where pull-down depends on a flag the caller sets and
 * on the scroll position.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 支持下拉判断的ScrollView，不支持上拉
 */
public class PullScrollView extends ScrollView implements Pullable {

    private boolean isCanPullDown;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True only after setCanPullDown(true) and while getScrollY() is 0. A new instance returns
     * false.
     */
    @Override
    public boolean canPullDown() {
        if (this.isCanPullDown&&getScrollY() == 0)
            return true;
        else
            return false;
    }

    /**
     * Returns false whatever the flag or scroll position.
     */
    @Override
    public boolean canPullUp() {
            return false;
    }

    public void setCanPullDown(boolean canPullDown){
        isCanPullDown =canPullDown;
    }
}

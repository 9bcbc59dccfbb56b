/*
 * A NestedScrollView that tells a pull-to-refresh host whether a pull may start, with pull-down
 * and pull-up each gated by a flag the caller sets.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class PullNestScrollView extends NestedScrollView implements Pullable {

    private boolean isCanPullDown;
    private boolean isCanPullUp = false;

    public PullNestScrollView(Context context) {
        super(context);
    }

    public PullNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Allowed only when enabled and scrolled to the very top. The flag is false until set.
     */
    @Override
    public boolean canPullDown() {
        if (this.isCanPullDown&&getScrollY() == 0)
            return true;
        else
            return false;
    }

    /**
     * Unlike pull-down, the scroll position is not checked.
     */
    @Override
    public boolean canPullUp() {
       return isCanPullUp;
    }

    public void setCanPullDown(boolean canPullDown){
        isCanPullDown =canPullDown;
    }

    public boolean isCanPullUp(){
        return isCanPullUp;
    }

    public void setCanPullUp(boolean canPullUp){
        isCanPullUp =canPullUp;
    }
}

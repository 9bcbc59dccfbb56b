package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 类的作用：扩展后监听用户有没有滑动
 * 文件名称：SQYScrollView
 */

public class SQYScrollView extends ScrollView {
    private ScrollViewChange mOnScrollChanged = null;
    //滑动状态
    private boolean isScrolling=false;

    public SQYScrollView(Context context) {
        super(context);
    }

    public SQYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SQYScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewChange getOnScrollChanged() {
        return mOnScrollChanged;
    }

    public void setOnScrollChanged(ScrollViewChange mOnScrollChanged) {
        this.mOnScrollChanged = mOnScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != mOnScrollChanged) {
            // Every position change is reported with isStop false and the real offsets.
            mOnScrollChanged.onScrollChangeListener(false,l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // isScrolling is set on any MOVE. An UP that follows a drag then sends one isStop true
        // callback with all offsets 0. The flag is cleared on every UP, so a tap with no movement
        // never reports a stop.
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                isScrolling=true;
                break;
            case MotionEvent.ACTION_UP:
                if (isScrolling&&mOnScrollChanged!=null){
                    mOnScrollChanged.onScrollChangeListener(true,0,0,0,0);
                }
                isScrolling=false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Receives scroll updates, with isStop false, and end-of-drag events, with isStop true and
     * zero offsets.
     */
    public interface ScrollViewChange {
        public void onScrollChangeListener(boolean isStop, int l, int t, int oldl, int oldt);
    }
}

/*
 * A ScrollView that stops intercepting a touch gesture once its total sideways movement exceeds
 * its total vertical movement.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CalendarScrollView extends ScrollView {
    public CalendarScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Running totals of absolute movement since the last ACTION_DOWN, and the previous pointer
     * position used to measure each step.
     */
    private float xDistance, yDistance, xLast, yLast;

    // Mostly horizontal drags are not intercepted, so children can handle them
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each new gesture so the totals cover only the current touch.
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();

                // Absolute steps are summed, so back-and-forth motion adds up instead of
                // cancelling out.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if(xDistance > yDistance){
                    return false;
                }
        }

        // In every other case, ScrollView's own interception handles vertical scrolling.
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * Draws one dot per view that its ViewFlow counts, spaced four radii apart and centred across the
 * width, filling the dot at index current in white. ViewFlow links itself through setViewFlow and
 * calls onSwitched when a page is selected. onSwitched folds the page position into the dot range,
 * so positions beyond the view count still map to a dot. Without a ViewFlow the count is zero and
 * nothing is drawn.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a ViewFlow, one a different view; the dot of the view shown is filled. */
public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius, 3 dp.
     */
    private final float radius;
    private ViewFlow viewFlow;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        activePaint.setColor(Color.WHITE);
        inactivePaint.setColor(Color.argb(110, 255, 255, 255));
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        requestLayout();
    }

    public void onSwitched(int position) {
        int count = count();
        // Example: 4 views and position 6 give dot 2; a count of 0 skips the modulo so there is no
        // division by zero.
        current = count == 0 ? 0 : position % count;
        invalidate();
    }

    private int count() {
        return viewFlow == null ? 0 : viewFlow.getViewsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // Each dot takes four radii: two for its diameter and two for the space to the next.
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Centre of the first dot: the start of the centred run plus two radii. Example: width
        // 100, 3 dots, radius 3 give (100 - 36) / 2 + 6 = 38, then 50 and 62.
        float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * radius * 4, y, radius, i == current ? activePaint : inactivePaint);
        }
    }
}

package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** Tab title with a small red dot at its top right while the tip is shown (setTipVisibility 1). */
public class RedTipTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tipVisibility;

    public RedTipTextView(Context context) {
        this(context, null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    /** 1 shows the dot, 0 hides it. */
    public void setTipVisibility(int visibility) {
        tipVisibility = visibility;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any value other than 1 hides the dot.
        if (tipVisibility == 1) {
            float radius = 3 * getResources().getDisplayMetrics().density;
            // The dot's centre sits two radii in from the right and top edges, drawn after the
            // text so it covers it.
            canvas.drawCircle(getWidth() - radius * 2, radius * 2, radius, paint);
        }
    }
}

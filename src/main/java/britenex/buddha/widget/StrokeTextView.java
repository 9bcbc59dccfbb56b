/*
 * Draws the text layout once with the text paint set to a dark, partly transparent stroke, then
 * lets TextView draw it normally on top, so the letters get an outline. The vertical offset copies
 * where the text sits for bottom and centred gravity, so outline and fill line up.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** TextView whose letters are outlined: a dark stroke is drawn under the text in its own colour. */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            // Height of the text box between the extended paddings.
            int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int offset = 0;
            // Example: box 100, layout 40, centred gives offset 30; top gravity or text taller
            // than the box keeps 0.
            if (layout.getHeight() < box && gravity == Gravity.BOTTOM) {
                offset = box - layout.getHeight();
            } else if (layout.getHeight() < box && gravity == Gravity.CENTER_VERTICAL) {
                offset = (box - layout.getHeight()) / 2;
            }
            // This is the view's own text paint, so its style is set back to FILL below for
            // super.onDraw to fill the letters.
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.argb(160, 0, 0, 0));
            canvas.save();
            // Moves to where the layout is drawn: left compound padding, top extended padding plus
            // the gravity offset.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + offset);
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}

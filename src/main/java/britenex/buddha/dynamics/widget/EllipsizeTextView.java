/*
 * TextView that, while drawing, cuts its text to three lines followed by "...". While measuring,
 * it uses reflection to make the static StaticLayout held by DynamicLayout honour this view's
 * maxLines, and it widens that limit again after measuring.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EllipsizeTextView extends TextView {
    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {

            CharSequence text = getText();
            Layout layout;
            // Before the first layout, getLayout can return null; the resulting exception is
            // caught below and the full text is drawn.
            if ((layout = getLayout()).getLineCount() >= 3) {
                int lineEndIndex;
                // Index 2 is the third line; if that line's visible text ends at offset 58 of an
                // 80-character text, the text becomes the first 58 characters plus "...".
                lineEndIndex = layout.getLineVisibleEnd(2);
                if (text.length() > lineEndIndex) {
                    SpannableStringBuilder shortened = new SpannableStringBuilder();
                    shortened.append(text.subSequence(0, lineEndIndex)).append("...");
                    // This replaces the view's own text, so getText afterwards returns the
                    // shortened copy, not the original.
                    setText(shortened);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StaticLayout staticLayout = null;
        try {
            // Reads a private static field by reflection; if the field is absent or inaccessible,
            // staticLayout stays null and measuring proceeds unchanged.
            Field field = DynamicLayout.class.getDeclaredField("sStaticLayout");
            field.setAccessible(true);
            staticLayout = (StaticLayout) field.get(DynamicLayout.class);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Field lines = null;
        if (staticLayout != null) {
            try {
                lines = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                lines.setAccessible(true);
                // The line limit applies only while super.onMeasure runs below.
                lines.setInt(staticLayout, getMaxLines());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (staticLayout != null && lines != null) {
            try {
                // The object is static and shared, so the limit is widened again here; this stops
                // other layouts that use it from being cut to this view's line count.
                lines.setInt(staticLayout, Integer.MAX_VALUE);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}

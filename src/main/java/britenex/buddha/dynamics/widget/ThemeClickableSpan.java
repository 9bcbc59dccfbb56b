package britenex.buddha.dynamics.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable stretch of a dynamic's text (a theme, a user name): drawn in the given colour without
 * an underline, and handing the tap to the listener.
 */
public class ThemeClickableSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    public ThemeClickableSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener leaves the span coloured but inert.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link colour ClickableSpan would take from the paint, and drops its default
        // underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}

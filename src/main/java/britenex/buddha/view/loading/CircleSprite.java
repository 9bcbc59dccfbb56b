package britenex.buddha.view.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A filled circle in the sprite's colour, as large as its draw bounds allow. */
public abstract class CircleSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        Rect bounds = getDrawBounds();
        // Paint.setColor also sets the paint's alpha from the colour, so the sprite's own alpha
        // must be applied after it.
        paint.setColor(getColor());
        paint.setAlpha(getAlpha());
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}

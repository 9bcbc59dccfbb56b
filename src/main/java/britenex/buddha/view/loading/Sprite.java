/*
 * Keeps the scale, rotate, colour and alpha that subclasses read in drawSelf, and draw applies the
 * rotation and then the scale about the centre of the draw bounds around that call. Bounds the
 * Drawable receives are copied into the draw bounds, which subclasses may also set directly. start
 * builds the subclass's animator on its first call and registers for updates so each frame
 * invalidates the drawable; later starts reuse that animator.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * An animated drawable piece of a loading indicator: it draws itself inside its draw bounds,
 * scaled and rotated about their centre, and runs the endless animation onCreateAnimation gives
 * between start and stop.
 */
public abstract class Sprite extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private float scale = 1;
    private int rotate;
    private int alpha = 255;
    private int color;
    private int animationDelay;
    private ValueAnimator animator;
    private Rect drawBounds = new Rect();

    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas);

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
        invalidateSelf();
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds = new Rect(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        setDrawBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /** The largest square centred in the given rectangle. */
    protected Rect clipSquare(Rect rect) {
        // Odd sizes round down: a 100 by 61 rectangle from (0,0) gives side 61 but a 60-wide
        // result, spanning 20 to 80 by 0 to 60.
        int side = Math.min(rect.width(), rect.height());
        int cx = rect.centerX(), cy = rect.centerY();
        return new Rect(cx - side / 2, cy - side / 2, cx + side / 2, cy + side / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        // Restoring to the saved count keeps this sprite's rotation and scale from reaching
        // whatever is drawn after it on the same canvas.
        int count = canvas.save();
        canvas.rotate(rotate, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        canvas.scale(scale, scale, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = onCreateAnimation();
            // A sprite without its own animation, such as a SpriteContainer, returns null here,
            // and start then does nothing more.
            if (animator == null) {
                return;
            }
            animator.addUpdateListener(this);
        }
        if (!animator.isStarted()) {
            // A negative delay starts at once but jumps ahead: a delay of -300 begins 300ms into
            // the animation, which offsets sprites that share one animation.
            animator.setStartDelay(Math.max(0, animationDelay));
            animator.start();
            if (animationDelay < 0) {
                animator.setCurrentPlayTime(-animationDelay);
            }
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

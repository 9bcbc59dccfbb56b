/*
 * Creates its children in the constructor and routes their invalidations to itself, so a change in
 * any child redraws the container. Children are drawn in order inside the container's rotate and
 * scale transform, and colour, start and stop are forwarded to every child.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sprite made of child sprites (onCreateChild); it turns as a whole while each child runs its
 * own animation, and hands its colour, start and stop on to them.
 */
public abstract class SpriteContainer extends Sprite {

    private final Sprite[] sprites;

    public SpriteContainer() {
        // onCreateChild runs during construction, before a subclass's own fields are initialised,
        // so it must build the children without them.
        sprites = onCreateChild();
        onChildCreated(sprites);
    }

    public abstract Sprite[] onCreateChild();

    public void onChildCreated(Sprite... children) {
        // Only invalidation is forwarded; schedule and unschedule requests are dropped.
        Callback redraw = new Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        for (Sprite child : children) {
            child.setCallback(redraw);
        }
    }

    public int getChildCount() {
        return sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites[index];
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite child : sprites) {
            child.setColor(color);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (Sprite child : sprites) {
            child.draw(canvas);
        }
    }

    @Override
    public void start() {
        // The base onCreateAnimation returns null, so super.start does nothing unless a subclass
        // supplies an animation; the children start either way.
        super.start();
        for (Sprite child : sprites) {
            child.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite child : sprites) {
            child.stop();
        }
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }
}

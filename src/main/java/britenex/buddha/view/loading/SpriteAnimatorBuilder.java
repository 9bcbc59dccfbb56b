/*
 * Collects one PropertyValuesHolder for each scale or rotate call, and build combines them into a
 * single ObjectAnimator on the sprite, so all properties share one duration and repeat forever.
 * The two Property objects let the animator write through setScale and setRotate, and each of
 * those invalidates the sprite.
 */
package britenex.buddha.view.loading;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Builds a sprite's endless animation from key frames: each value is reached at its fraction. */
public class SpriteAnimatorBuilder {

    private static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };

    private static final Property<Sprite, Integer> ROTATE = new Property<Sprite, Integer>(Integer.class, "rotate") {
        @Override
        public Integer get(Sprite sprite) {
            return sprite.getRotate();
        }

        @Override
        public void set(Sprite sprite, Integer value) {
            sprite.setRotate(value);
        }
    };

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    /**
     * Used unless duration is called: 2000ms per round.
     */
    private long duration = 2000;
    private Interpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /**
     * Fractions and values pair by index, so values needs at least as many entries as fractions.
     * For example, fractions 0, 0.5, 1 with values 0, 1, 0 grow the sprite to full size at
     * fraction 0.5 and shrink it back to nothing at the end.
     */
    public SpriteAnimatorBuilder scale(float[] fractions, float... values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(SCALE, frames));
        return this;
    }

    public SpriteAnimatorBuilder rotate(float[] fractions, int... values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) {
            // Int keyframes keep the rotation in whole degrees.
            frames[i] = Keyframe.ofInt(fractions[i], values[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(ROTATE, frames));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public SpriteAnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Hands the fractions to KeyFrameInterpolator and uses the result as the interpolator,
     * replacing any interpolator set earlier.
     */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        return interpolator(KeyFrameInterpolator.easeInOut(fractions));
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[holders.size()]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // With no interpolator set, the ObjectAnimator keeps its own default one.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}

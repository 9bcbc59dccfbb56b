/*
 * Applies one easing curve separately inside each keyframe segment instead of across the whole
 * animation. The factory methods build it from Ease.inOut or a custom Bezier path and then set the
 * keyframe fractions. getInterpolation finds the segment containing the input, rescales it to
 * 0..1, eases it and maps it back into that segment. When there are fewer than two fractions, or
 * no segment holds the input, the raw input is eased instead.
 */
package britenex.buddha.view.loading;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class KeyFrameInterpolator implements Interpolator {

    /**
     * Ascending keyframe boundaries; must be non-null by the time getInterpolation runs.
     */
    private float[] fractions;
    private TimeInterpolator interpolator;

    public static KeyFrameInterpolator easeInOut(float... fractions){
        KeyFrameInterpolator keyFrameInterpolator=new KeyFrameInterpolator(Ease.inOut());
        keyFrameInterpolator.setFractions(fractions);
        return keyFrameInterpolator;
    }

    public static KeyFrameInterpolator pathInterpolator(float x1, float y1, float x2, float y2, float... fractions){
        KeyFrameInterpolator keyFrameInterpolator=new KeyFrameInterpolator(PathInterpolatorCompat.create(x1,y1,x2,y2));
        keyFrameInterpolator.setFractions(fractions);
        return keyFrameInterpolator;
    }

    /**
     * Passing no fractions gives an empty array, which means easing over the whole range.
     */
    public KeyFrameInterpolator(TimeInterpolator interpolator,float... fractions){
        this.interpolator=interpolator;
        this.fractions=fractions;
    }

    public void setFractions(float... fractions){
        this.fractions=fractions;
    }

    @Override
    public synchronized float getInterpolation(float input) {
        float t = input;

        if (fractions.length > 1) {
            for (int i = 0; i < fractions.length - 1; i++) {
                float min = fractions[i];
                float max = fractions[i + 1];
                float duration = max - min;

                // The first matching segment wins, so a shared boundary goes to the earlier one;
                // e.g. fractions 0, 0.5, 1 and input 0.75 give t = 0.5, eased to 0.5, returned as
                // 0.75.
                if (input >= min && input <= max) {
                    //the input fraction is between this min and max
                    //now this needs to map to 0..1
                    t = (input - min) / duration;

                    //ease it, then scale back to duration and offset to min
                    return interpolator.getInterpolation(t) * duration + min;
                }
            }
        }

        // Reached with fewer than two fractions or an input outside every segment.
        return interpolator.getInterpolation(t);
    }
}

/*
 * Returns a new cubic Bezier ease-in-out interpolator with control points (0.42, 0) and (0.58, 1)
 * on each call.
 */
package britenex.buddha.view.loading;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;

public class Ease {
    public static Interpolator inOut(){
        return PathInterpolatorCompat.create(0.42f,0,0.58f,1f);
    }
}

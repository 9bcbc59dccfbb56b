/*
 * Scales ViewPager pages by their distance from the centre, from full size at position 0 down to
 * MIN_SCALE one page away. Pages further off stay at MIN_SCALE, and alpha is set to 1 in every
 * branch.
 */
package britenex.buddha.widget.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewpPagerTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.5f;
    public static final float MAX_SCALE = 1.0f;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {        // [-Infinity,-1)
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE);
            view.setAlpha(1);
        } else if (position <= 0) {    // [-1,0]代表当前页面，滑向最小缩放
            // Scale falls linearly with distance: position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75. The
            // same formula in the (0,1] branch makes the shrink symmetric.
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = (1 - Math.abs(position)) * 0 + 1;
            view.setScaleY(scale);
            view.setScaleX(scale);
            view.setAlpha(alpha);
        } else if (position <= 1) {    // (0,1]代表后面页面，从最小缩放滑到正常缩放
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            float alpha = (1 - Math.abs(position)) * 0 + 1;
            view.setScaleY(scale);
            view.setScaleX(scale);
            view.setAlpha(alpha);
        } else {                // (1,+Infinity]
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE);
            view.setAlpha(1);
        }
    }
}

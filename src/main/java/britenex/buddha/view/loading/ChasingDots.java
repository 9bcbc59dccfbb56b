/*
 * Draws a loading indicator of two dots that grow and shrink while the whole container spins. The
 * container rotates 0 to 360 degrees linearly every 2000 ms. Each Dot scales 0 to 1 to 0 over its
 * own 2000 ms cycle with ease-in-out. The second dot is offset by 1000 ms, half a cycle, so the
 * two pulse alternately, and onBoundsChange pins both to the right edge of a square area.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class ChasingDots extends SpriteContainer {
    @Override
    public Sprite[] onCreateChild() {
        Sprite[] dots = new Sprite[2];
        dots[0] = new Dot();
        dots[1] = new Dot();
        return dots;
    }

    @Override
    public void onChildCreated(Sprite... children) {
        super.onChildCreated(children);
        // The offset is half the 2000 ms cycle; its sign depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            children[1].setAnimationDelay(1000);
        else
            children[1].setAnimationDelay(-1000);
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        float fractions[] = new float[]{0f, 1f};
        ValueAnimator animator;
        animator=new SpriteAnimatorBuilder(this).rotate(fractions,0,360)
                .duration(2000)
                .interpolator(new  LinearInterpolator())
                .build();
        return animator;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect squareBounds=clipSquare(bounds);
        // Each dot takes 60% of the square's side, e.g. 100 px gives dots spanning rows 0 to 60
        // and 40 to 100, both against the right edge.
        int x=(int)(squareBounds.width()*0.6f);
        getChildAt(0).setDrawBounds(squareBounds.right-x,squareBounds.top,squareBounds.right,squareBounds.top+x);
        getChildAt(1).setDrawBounds(squareBounds.right-x,squareBounds.bottom-x,squareBounds.right,squareBounds.bottom);
    }

    private class Dot extends CircleSprite{

        Dot(){
            // Starting at scale 0 keeps the dot invisible until its animation runs.
            setScale(0);
        }
        @Override
        public ValueAnimator onCreateAnimation() {
            // Keyframes 0, 0.5 and 1 pair with scales 0, 1, 0: the dot grows in the first half and
            // shrinks in the second.
            float fractions[] = new float[]{0f, 0.5f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .scale(fractions,0f,1f,0f)
                    .duration(2000)
                    .easeInOut(fractions)
                    .build();
        }
    }

}

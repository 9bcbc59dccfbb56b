/*
 * Draws a loading figure for ProgressViewController: a pie-shaped mouth at the view's centre opens
 * and shuts while a dot slides in from the right edge and fades. createAnimators starts four
 * repeating 650 ms animators, which write the fields alpha, pacX and the two mouth angles and post
 * a redraw on each update. drawProgress then reads those fields. The view must already have its
 * size when createAnimators runs, because the dot's path is taken from that size only once.
 */
package britenex.buddha.userInterface.XpullToLoadMoreListView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class Pacman extends ProgressViewController {

    /**
     * Dot opacity, animated from 255 down to 122.
     */
    int alpha;
    /**
     * Dot centre x in pixels, moving from the right edge toward the view centre.
     */
    float pacX;

    float upperMouthAngle;
    float lowerMouthAngle;

    @Override
    public void drawProgress(Canvas canvas, Paint paint) {
        drawMouth(canvas, paint);
        drawDot(canvas, paint);
    }

    private void drawMouth(Canvas canvas, Paint paint) {
        // Integer division happens before the float conversion, so a width of 101 gives cenX 50.
        float cenX = getViewWidth() / 2;
        float cenY = getViewHeight() / 2;
        //画上嘴
        canvas.save();
        canvas.translate(cenX, cenY);
        // Each half is a 270 degree wedge: at angle 0 the two cover the whole circle, and at +45
        // and -45 both cover 45 to 315 degrees, which leaves a 90 degree gap facing right.
        canvas.rotate(upperMouthAngle);
        // The paint is shared with drawDot, which changes its alpha, so the mouth sets it back to
        // fully opaque.
        paint.setAlpha(255);
        // The radius is the half size divided by 1.7, so a 110 px wide view gives about 32 px.
        RectF upperRectF = new RectF(-cenX / 1.7f, -cenY / 1.7f, cenX / 1.7f, cenY / 1.7f);
        canvas.drawArc(upperRectF, 0, 270, true, paint);
        canvas.restore();
//画下嘴
        canvas.save();
        canvas.translate(cenX, cenY);
        canvas.rotate(lowerMouthAngle);
        paint.setAlpha(255);
        RectF lowerRectF = new RectF(-cenX / 1.7f, -cenY / 1.7f, cenX / 1.7f, cenY / 1.7f);
        canvas.drawArc(lowerRectF, 90, 270, true, paint);
        canvas.restore();


    }

    private void drawDot(Canvas canvas, Paint paint) {
        // Integer division: a 110 px wide view gives a radius of 10.
        float Radius = getViewWidth() / 11;
        paint.setAlpha(alpha);
        canvas.drawCircle(pacX, getViewHeight() / 2, Radius, paint);
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<Animator>();
        float Radius = getViewWidth() / 11;
        // The dot starts one radius in from the right edge, so it is fully visible, and ends at
        // the centre.
        ValueAnimator Xanim = ValueAnimator.ofFloat(getViewWidth() - Radius, getViewWidth() / 2);
        Xanim.setDuration(650);
        Xanim.setInterpolator(new LinearInterpolator());
        Xanim.setRepeatCount(ValueAnimator.INFINITE);
        Xanim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pacX = (Float) animation.getAnimatedValue();
                invalidateView();
            }
        });
        // Each animator is started here, so a later applyStatus START finds them already running.
        Xanim.start();

        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
        alphaAnim.setDuration(650);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                invalidateView();
            }
        });
        alphaAnim.start();


        // Within each 650 ms cycle the mouth angles go 0, 45, 0 and 0, -45, 0, in step with the
        // dot, so the mouth opens and shuts once per dot pass.
        ValueAnimator upperMouthAnim = ValueAnimator.ofFloat(0, 45, 0);
        upperMouthAnim.setDuration(650);
        upperMouthAnim.setRepeatCount(ValueAnimator.INFINITE);
        upperMouthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                upperMouthAngle = (float) animation.getAnimatedValue();

                invalidateView();
            }
        });
        upperMouthAnim.start();

        ValueAnimator lowerMouthAnim = ValueAnimator.ofFloat(0, -45, 0);
        lowerMouthAnim.setDuration(650);
        lowerMouthAnim.setRepeatCount(ValueAnimator.INFINITE);
        lowerMouthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lowerMouthAngle = (float) animation.getAnimatedValue();

                invalidateView();
            }
        });
        lowerMouthAnim.start();
        animators.add(Xanim);
        animators.add(alphaAnim);
        animators.add(upperMouthAnim);
        animators.add(lowerMouthAnim);
        return animators;
    }
}

/*
 * A TextView that flies in from a random point below the screen to its laid-out position. On the
 * first pre-draw it records its size, its position in the window, the screen size and five
 * starting x offsets. startAnimation picks one of these offsets and, over 2 s, translates the view
 * back to zero while scaling it up to double size and back. The listener shows the view when the
 * animation starts, then hides it and drops the animators when it ends. Calling startAnimation
 * before the first pre-draw finds startPositions null, and the resulting exception is only
 * printed.
 */
package britenex.buddha.gongxiu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import britenex.buddha.utils.LogUtil;

import java.util.Random;

@SuppressLint("AppCompatCustomView")
public class NianFoView extends TextView {
    private Random random;
    AnimatorSet animatorSet;

    ObjectAnimator translationXAnimator;
    ObjectAnimator translationYAnimator;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;

    int screenWidth, screenHeight;
    int viewWidth, viewHeight;
    int windowX;
    int windowY;
    Context context;

    /**
     * Distance in pixels past the screen edges at which the view starts.
     */
    int offset = 10;
    /**
     * With screenWidth 1080 and offset 10 this becomes {-10, 540, 1090, 265, 815}.
     */
    int[] startPositions;

    public NianFoView(Context context) {
        super(context);
        this.context = context;
        registerPreDrawListener();
        initAnimators();
        init();
    }

    public NianFoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        registerPreDrawListener();
        initAnimators();
        init();
    }

    public NianFoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        registerPreDrawListener();
        initAnimators();
        init();
    }

    private void registerPreDrawListener(){
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver. OnPreDrawListener(){
            public boolean onPreDraw() {
                // The listener removes itself first, so the measurements are taken only once, on
                // the first pre-draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                viewWidth = getWidth();
                viewHeight = getHeight();
                int[] location = new int[2] ;
                getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                windowX = location[0];
                windowY = location[1];
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;

                //五个起始横坐标：左、中、右、中左、中右
                startPositions = new int[] {-offset, screenWidth/2, screenWidth+offset, (screenWidth/2 - offset)/2, screenWidth/2+(screenWidth/2+offset)/2};

                // Returning false cancels this first draw pass.
                return false;
            }
        });
    }

    private void initAnimators(){
        random = new Random();
        animatorSet = new AnimatorSet();
    }

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void startAnimation() {
        try {
            int selectedPosition = random.nextInt(startPositions.length);
            // This is the distance from the view's top to 10 px below the screen bottom, so the
            // flight begins off-screen.
            int y = screenHeight + offset - windowY;
            int x = 0;
            LogUtil.getInstance().info(TAG,"startAnimator: " + selectedPosition);
            // Positions right of centre add windowX, and positions left of centre subtract windowX
            // and viewWidth. The centre entry (screenWidth/2) leaves x at 0, so the view rises
            // straight up.
            if (startPositions[selectedPosition] > screenWidth/2) {
                x = startPositions[selectedPosition] + windowX;
            } else if (startPositions[selectedPosition] < screenWidth/2) {
                x = startPositions[selectedPosition] - windowX - viewWidth;
            }

            // Each translation runs from the computed offset back to 0, the view's laid-out
            // position.
            translationXAnimator = ObjectAnimator.ofFloat(this, "translationX", x, 0);
            translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", y, 0);
            scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1, 2, 1);
            scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1, 2, 1);

            //让x，y方向上的缩放延时动画启动
            scaleXAnimator.setStartDelay(200);
            scaleYAnimator.setStartDelay(200);

            // setDuration on the set applies 2000 ms to every child, so with the 200 ms delay the
            // scaling ends at 2200 ms.
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.play(translationXAnimator).with(translationYAnimator).with(scaleXAnimator).with(scaleYAnimator);
            animatorSet.addListener(animatorListener);
            //移动和缩放通过with同时进行

            animatorSet.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean isAnimating(){
        // This is false after an animation ends, because onAnimationEnd sets animatorSet to null.
        return animatorSet != null && animatorSet.isRunning();
    }

    public void cancelAnimation(){
        if(animatorSet != null){
            // Per the Animator contract, cancelling also triggers onAnimationEnd, so the view is
            // hidden and the animators are cleared.
            animatorSet.cancel();
        }
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            setVisibility(View.VISIBLE);
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                // Exceptions are only printed, for example if a field is already null.
                setVisibility(View.GONE);

                translationXAnimator.removeAllListeners();
                translationXAnimator = null;

                translationYAnimator.removeAllListeners();
                translationYAnimator = null;

                scaleXAnimator.removeAllListeners();
                scaleXAnimator = null;

                scaleYAnimator.removeAllListeners();
                scaleYAnimator = null;

                animatorSet.removeAllListeners();
                animatorSet = null;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        @Override
        public void onAnimationCancel(Animator animation) {

        }
        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Tag for the start-position log line in startAnimation.
     */
    private static final String TAG = "NianFoView";


}

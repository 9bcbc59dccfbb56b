package britenex.buddha.widget.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

/** 默认的切换动画含有渐变效果*/
public class DefaultTransformer implements ViewPager.PageTransformer {
    /**
     * Pages fade linearly: position 0.5 or -0.5 gives alpha 0.5, and anything at or beyond one
     * page away is invisible.
     */
    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        }else if (-1 < position && position < 0) {
            alpha = position + 1;
        }

        view.setAlpha(alpha);

        // Counteract the default slide transition
        view.setTranslationX(view.getWidth() * -position);

        //set Y position to swipe in from top
        float yPosition = position * view.getHeight();
        // Undoing the horizontal slide and moving by page height makes pages swap vertically.
        view.setTranslationY(yPosition);
    }
}

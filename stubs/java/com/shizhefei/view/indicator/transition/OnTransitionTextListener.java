/*
 * Working replacement for the shizhefei ViewPager indicator's OnTransitionTextListener (not served
 * by the registry), written from this project's callers: blends each TextView tab's colour and
 * size between the unselected and selected values as the pager moves.
 */
package com.shizhefei.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;
    private boolean hasSize;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        hasColor = true;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Sizes in sp. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        hasSize = true;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** selectPercent runs from 0 (not selected) to 1 (selected). */
    public void onTransition(View tab, int position, float selectPercent) {
        if (!(tab instanceof TextView)) return;
        TextView text = (TextView) tab;
        if (hasColor) text.setTextColor((Integer) evaluator.evaluate(selectPercent, unSelectColor, selectColor));
        if (hasSize) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }
}

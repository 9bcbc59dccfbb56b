/*
 * Two-option toggle built from an inflated layout: a left and a right TextView, with the selected
 * one drawn in white text on the accent color and the other inverted. Clicking the unselected
 * option swaps the colors, flips isSelectedNatural and notifies the listener with true when the
 * right option becomes selected. Texts come from the two styleable attributes, and a badge
 * TextView shows a count.
 */
package britenex.buddha.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class SubsectionLiner extends LinearLayout {
    TextView tvMeditation;
    TextView tvNatural;
    TextView red;

    /**
     * True when the right option is selected; starts false, with the left option selected.
     */
    boolean isSelectedNatural;
    private int color_7e;

    private String leftText;
    private String rightText;

    public SubsectionLiner(Context context) {
        this(context,null);
    }

    public SubsectionLiner(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SubsectionLiner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 gives the left text and index 1 the right; a missing attribute yields null, and
        // init then keeps the layout's own text.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SubsectionLiner);
        leftText=typedArray.getString(0);
        rightText=typedArray.getString(1);
        init();
    }

    private void init() {
        // Accent color used for unselected text and the selected background.
        color_7e=getResources().getColor(R.color.color_ffccad52);
        // Inflates into this view, so the findViewById calls below must come after it.
        inflate(getContext(), R.layout.view_subsection,this);
        setOrientation(HORIZONTAL);
        tvMeditation= (TextView) findViewById(R.id.tv_meditation);
        red = (TextView) findViewById(R.id.music_red_bg);
        tvNatural= (TextView) findViewById(R.id.tv_natural);

        if (!TextUtils.isEmpty(rightText)) {
            tvNatural.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvMeditation.setText(leftText);
        }
        tvMeditation.setClickable(true);
        tvNatural.setClickable(true);
        tvMeditation.setOnClickListener(onclick);
        tvNatural.setOnClickListener(onclick);
        selectPosition(tvNatural,false);
        selectPosition(tvMeditation,true);
        isSelectedNatural=false;
    }

    private OnClickListener onclick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicking the option that is already selected does nothing, so the listener fires
            // only on real changes.
            switch(v.getId()){
                case R.id.tv_meditation:
                    if (isSelectedNatural){
                        selectPosition(tvMeditation,true);
                        selectPosition(tvNatural,false);
                        isSelectedNatural=false;
                        if (listener!=null)
                            listener.isClickChanged(isSelectedNatural);
                    }
                    break;
                case R.id.tv_natural:
                    if (!isSelectedNatural){
                        selectPosition(tvMeditation,false);
                        selectPosition(tvNatural,true);
                        isSelectedNatural=true;
                        if (listener!=null)
                            listener.isClickChanged(isSelectedNatural);
                    }
                    break;
            }
        }
    };

    public void setRedCircleText(int size) {
        // Zero hides the badge with INVISIBLE, keeping its space in the layout; any other value,
        // e.g. 3, shows as the text "3".
        if (size == 0) {
            red.setVisibility(INVISIBLE);
        } else {
            red.setVisibility(VISIBLE);
            red.setText("" + size);
        }
    }


    public  void selectPosition(TextView v,boolean isSelected){
        v.setTextColor(isSelected?Color.WHITE:color_7e);
        v.setBackgroundColor(isSelected? color_7e :Color.WHITE);
    }

    public void setOnClickChangedListener(OnClickChangedListener listener) {
        this.listener = listener;
    }

    OnClickChangedListener listener;

    /**
     * Replaces both labels without changing which option is selected.
     */
    public void setLeftAndRightText(String left, String right) {
        tvMeditation.setText(left);
        tvNatural.setText(right);
    }

    public interface OnClickChangedListener{
        /**
         * isRight is true when the right option is the selected one.
         */
        void isClickChanged(boolean isRight);
    }

}

/*
 * A seek bar whose dragging can be turned off while code still sets progress, and which can switch
 * to the app's player thumb drawable.
 */
package britenex.buddha.gc;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import britenex.buddha.R;

public class GCSeekBar extends AppCompatSeekBar {

    private boolean slidable = true;
    private Context context;


    public GCSeekBar(Context context) {
        super(context);
        this.context = context;
    }

    public GCSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public GCSeekBar(Context context, AttributeSet attrs) {
        // Passes the platform seekBarStyle attribute so views inflated from XML keep the default
        // seek bar look.
        this(context, attrs, android.R.attr.seekBarStyle);
        this.context = context;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false drops the whole gesture, so progress changes only through code.
        return slidable ? super.onTouchEvent(event) : false;
    }


    /*isSilde 是否可以拖动*/
    public void setIsSlide(boolean isSilde) {
        slidable = isSilde;
    }

    /**
     * Only false swaps in the player thumb; true leaves the current thumb as it is.
     */
    public void setIsThumb(boolean isSilde) {
        if (!isSilde) {
            setThumb(ContextCompat.getDrawable(context, R.drawable.player_progress_seekbar_thumb));
        }
    }

}

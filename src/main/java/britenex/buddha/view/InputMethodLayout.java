package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root layout of the feedback screen, which the soft input resizes. */
public class InputMethodLayout extends LinearLayout {

    public InputMethodLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

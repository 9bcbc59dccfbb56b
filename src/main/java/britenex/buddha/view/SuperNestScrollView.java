package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nested scroll view whose pull-down its screens switch on and off (setCanPullDown): the
 * PullNestScrollView under the name those screens bind.
 */
public class SuperNestScrollView extends PullNestScrollView {

    public SuperNestScrollView(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public SuperNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;

/** The nine-image grid of a user's home page rows: a NineGridImageView under the name they cast. */
public class NineGroupImageView<T> extends NineGridImageView<T> {

    /**
     * Adds no behaviour: measuring, layout and clicks are NineGridImageView's.
     */
    public NineGroupImageView(Context context) {
        super(context);
    }

    public NineGroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

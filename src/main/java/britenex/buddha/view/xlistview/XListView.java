/*
 * Adds nothing to ListView: each of its three constructors passes its arguments straight to the
 * matching ListView constructor.
 */
package britenex.buddha.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The ListView that SQYListView measures at full height. */
public class XListView extends ListView {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

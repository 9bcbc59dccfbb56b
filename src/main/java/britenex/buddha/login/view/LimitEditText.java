/*
 * An EditText that replaces its input method connection with InputConnecttion, so only text made
 * entirely of CJK ideographs can be committed through it.
 */
package britenex.buddha.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class LimitEditText extends EditText {
    public LimitEditText(Context context) {
        super(context);
    }
    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A false mutable flag fixes the wrapped target for the wrapper's life, and each call
        // builds a fresh wrapper.
        return new InputConnecttion(connection, false);
    }
}

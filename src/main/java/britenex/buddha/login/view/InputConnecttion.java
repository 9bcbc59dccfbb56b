/*
 * Wraps an editor's input connection so that committed text is filtered, while key events and
 * selection changes pass straight to the wrapped target.
 */
package britenex.buddha.login.view;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class InputConnecttion extends InputConnectionWrapper implements InputConnection {
    public InputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }
    // Only text made entirely of CJK ideographs is committed
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {

        // matches needs the whole string inside U+4E00–U+9FA5, with at least one char: "中文"
        // passes, but "中a" or an empty string is refused whole, and null text throws.
        if(!text.toString().matches("[\\u4E00-\\u9FA5]+"))
        {
            return false;
        }
        return super.commitText(text, newCursorPosition);
    }
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }
    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}

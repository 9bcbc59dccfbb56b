/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    /**
     * 展示edittext对应的软键盘
     *
     * @param editText
     */
    public static void showKeyboard(EditText editText,
                                    Context context) {

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // showSoftInput asks for the keyboard for this view. The toggle that follows uses
        // SHOW_FORCED as its show flag, so the keyboard is also forced open when the first request
        // had no effect.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    public static void hideKeyboard(EditText editText,
                                    Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding works through the EditText's window token with no flags, so it has an effect only
        // while the view is attached to a window.
        imm.hideSoftInputFromWindow(editText
                .getWindowToken(), 0);
    }
}

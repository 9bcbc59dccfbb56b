/*
 * Limits what can be typed into an EditText to the shape of an identity number by wrapping the
 * input connection the keyboard uses. onCreateInputConnection puts the default connection inside
 * MyInputConnection, whose commitText checks the current text plus the incoming chunk before
 * passing the chunk on. The candidate may be digits only up to 17 characters, except that at 15 or
 * 18 characters the last one may also be a letter. Anything longer than 18 is refused.
 * isValidIdCard is a standalone static check that the input path does not call.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 身份证输入
 */
public class IdCardEditText extends EditText
{

    public IdCardEditText(Context context)
    {
        super(context);
    }

    public IdCardEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public IdCardEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every keyboard commit goes through this wrapper, so the length and character rules apply
        // to typed text as it is committed.
        return new MyInputConnection(
                super.onCreateInputConnection(outAttrs), false);
    }

    class MyInputConnection extends InputConnectionWrapper {
        public MyInputConnection(InputConnection target,
                                 boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            String idCard = text.toString();
            //把身份证前面有数据的话，把输入的数据给到后面要获取的的 TextView
            if(!TextUtils.isEmpty(getText().toString()))
            {
                // The chunk is appended to the whole current text, whatever the cursor position.
                // For example, "11010" plus "5" is checked as "110105".
                idCard = getText().toString() + idCard;

            }

            boolean flag;

            // A 15-character candidate needs 14 digits plus one digit or letter. Past 18
            // characters, matches() requires the whole string to fit "\d{17}[0-9a-zA-Z]", so it
            // fails.
            if (idCard.length() <= 14) {
                flag = idCard.toString().matches("^[0-9]*$");
            } else if (idCard.length() == 15) {
                flag = idCard.toString().matches("\\d{14}[0-9a-zA-Z]");
            } else if (idCard.length() > 15 && idCard.length() <= 17) {
                flag = idCard.toString().matches("^[0-9]*$");
            } else {
                flag = idCard.toString().matches("\\d{17}[0-9a-zA-Z]");
            }

            // Returning true reports the commit as handled while dropping it, so the field keeps
            // its previous text.
            if (!flag) {
                // 不允许输入非正则表达式指定的字符串（数字 和 X）
                return true;
            }

            // 允许输入 不符合长度规范的 数字 或者是 X
            return super.commitText(text, newCursorPosition);
        }

    }
    /**
     * 判断一个字符串是否为合法的身份证号
     */
    public static boolean isValidIdCard(String idCard) {
        // Accepts 1 to 18 characters that are all digits except possibly the last, which may be a
        // letter. For example, "12345X" matches and "" does not.
        String regex = "(\\d{0,14}[0-9a-zA-Z])|(\\d{0,17}[0-9a-zA-Z])";
        return Pattern.compile(regex).matcher(idCard).matches();
    }

}

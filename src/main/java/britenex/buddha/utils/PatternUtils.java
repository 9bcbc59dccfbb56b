package britenex.buddha.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    /**
     * 判断是否是有效的名字
     *
     * @param name 名字
     * @return true or false
     */
    public static boolean isValidName(String name) {
        // Between 1 and 20 characters, each a CJK ideograph in U+4E00–U+9FA5, an ASCII letter, a
        // digit or an underscore. matches() requires the whole string to fit, and a null name
        // throws.
        Pattern mName = Pattern.compile("[\\u4e00-\\u9fa5_a-zA-Z0-9_]{1,20}");
        Matcher  mMatcher = mName.matcher(name);

        return mMatcher.matches();
    }

    /**
     * 判断字符串是否是数字
     *
     * @param str 判断的字
     * @return true or false
     */
    public static boolean isDigitsOnly(String str) {
        // Without this check, "[0-9]*" would also match the empty string, so empty or null input
        // is rejected here. Only ASCII digits count, so signs and decimal points fail.
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);

        return m.matches();
    }
}

/*
 * Maps a sex flag to an icon, a label or an int code. true and 1 mean the male resources; false
 * and any other int mean the female ones, so sexToInt matches the int overloads.
 */
package britenex.buddha.utils;

import android.content.Context;

import britenex.buddha.R;

public class SexUtil {

    public static int getSexIcon(boolean isSex){
        return isSex? R.drawable.icon_male:R.drawable.icon_female;
    }

    /**
     * Any value other than 1, such as 0 or -1, picks the female icon.
     */
    public static int getSexIcon(int isSex){
        return isSex==1? R.drawable.icon_male:R.drawable.icon_female;
    }

    public static String getSexText(Context context, boolean isSex){
        return isSex? context.getString(R.string.male):context.getString(R.string.female);
    }

    public static String getSexText(Context context, int isSex){
        return isSex==1? context.getString(R.string.male):context.getString(R.string.female);
    }

    public static int sexToInt(boolean isSex){
        return isSex?1:0;
    }

    /**
     * Only the exact string "女" gives 0; any other text, including null, gives 1.
     */
    public static int sexNameToInt(String sex){
        if ("女".equals(sex)) {
            return 0;
        } else {
            return 1;
        }
    }
}

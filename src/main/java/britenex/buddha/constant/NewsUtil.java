package britenex.buddha.constant;

import android.content.Context;

import britenex.buddha.R;

/**
 * Names of the news columns.
 */
public class NewsUtil {

    /**
     * The name of the column with that id (array new_home_column beside new_home_column_id); ""
     * for an unknown id.
     */
    public static String getNewsTitle(Context context, int newsTypeId) {
        int[] ids = context.getResources().getIntArray(R.array.new_home_column_id);
        String[] names = context.getResources().getStringArray(R.array.new_home_column);
        // Bounded by both arrays, so unequal lengths never index past either one. The first
        // matching id wins.
        for (int i = 0; i < ids.length && i < names.length; i++) {
            if (ids[i] == newsTypeId) {
                return names[i];
            }
        }
        return "";
    }
}

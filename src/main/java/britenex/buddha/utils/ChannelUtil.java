package britenex.buddha.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the app was built for: the manifest's "UMENG_CHANNEL" meta-data.
 */
public class ChannelUtil {

    /**
     * The channel, or defaultChannel when the manifest names none.
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The bundle is null when the manifest has no meta-data at all. String.valueOf also
            // turns a channel the manifest stores as a number into text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; the default is returned below.
            LogUtil.getInstance().error("ChannelUtil", "getChannel: " + e);
        }
        return defaultChannel;
    }
}

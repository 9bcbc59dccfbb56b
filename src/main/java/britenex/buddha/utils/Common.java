package britenex.buddha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import britenex.buddha.appCenter.AppCall;
import britenex.buddha.talk.ImagePagerActivity;

import java.util.ArrayList;

/**
 * Shared checks (network, call results) and the image pager start used across the screens.
 */
public class Common {

    /** SpUtil key of the signed-in user's token. */
    public static final String USER_TOKEN = "user_token";

    /** getNetworkLevel: no connection. */
    public static final int NETWORK_NONE = 0;
    /** getNetworkLevel: wifi or another unmetered connection. */
    public static final int NETWORK_WIFI = 10;
    /** getNetworkLevel: mobile data; the news lists then load in their data-saving form. */
    public static final int NETWORK_MOBILE = 20;

    /**
     * True only for a connected network, not for one that is merely present.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static int getNetworkLevel(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than mobile, such as ethernet, counts as NETWORK_WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        // The manager is looked up from the application context, whatever kind of context is
        // passed in.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * A call succeeded when it came back with an empty Error and a Result.
     */
    public static boolean isValidResult(AppCall call) {
        // A null Error counts as a failure, just like a non-empty one.
        return call != null && "".equals(call.Error) && call.Result != null;
    }

    public static int getStatusBarHeight(Activity activity) {
        return Utils.getStatusBarHeight(activity);
    }

    /**
     * Shows the images full screen in ImagePagerActivity, starting at index. The pager takes
     * only the urls and the index, so the flag changes nothing.
     */
    public static void openImagePager(Context context, int index, ArrayList<String> urls, boolean flag) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", index);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Both flags are ignored; this only opens the pager.
     */
    public static void openImagePagerWithFlag(Context context, int index, ArrayList<String> urls,
                                              boolean flag, boolean secondFlag) {
        openImagePager(context, index, urls, flag);
    }

    /**
     * Same as openImagePager; both flags are ignored.
     */
    public static void openImagePreview(Context context, int index, ArrayList<String> urls,
                                        boolean flag, boolean secondFlag) {
        openImagePager(context, index, urls, flag);
    }
}

/*
 * Static Android helpers with no instance state: px, dp and sp conversion from the display
 * density, screen and system-bar sizes, date, duration and count formatting, package version
 * lookup, ImageView animation control, click throttling and opening a user center screen. Most
 * methods read only their arguments and Android system services. The one exception is the static
 * lastClickTime, which isNotRapidClick and isRapidClick both read and write, so a call to either
 * changes what the other returns next. Several helpers read MainApplication.instance, which must
 * be set before they run. shouldUpdateZeroTime keeps its marker in preferences through SpUtil, so
 * its result depends on earlier calls.
 */
package britenex.buddha.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static; the only mutable state is lastClickTime, shared by the two click guards.
 */
public class Utils {


    /**
     * Adds 0.5 before the int cast so positive results round to the nearest dp rather than
     * truncate; for example 75px at density 2.0 gives 37.5 + 0.5 = 38.0, so 38.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding as pxToDp in the other direction; for example 10dp at density 1.5 gives 15.0 +
     * 0.5 = 15.5, which truncates to 15.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's system font size setting, so the same pixel
     * value gives a different sp result when that setting changes.
     */
    public static int pxToSp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * For example 14sp at a scaledDensity of 3.0 gives 42.0 + 0.5 = 42.5, which truncates to 42.
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * getRealMetrics needs API 17 and reports the full display including the areas under the
     * status and navigation bars, unlike Display.getMetrics; the annotation silences the lint
     * check for the newer call.
     */
    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();

        //这里取DisplayMetrics下的信息和取Display下的不同，推荐使用DisplayMetrics下的取法；
        display.getRealMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        Point screenSize = new Point();
        screenSize.set(width, height);

        return screenSize;
    }

    /**
     * Returns the height of the window's visible display frame, which is smaller than the screen
     * by the system bars and by the soft keyboard while it is shown.
     */
    public static int getDecorViewHeight(Activity activity) {
        Rect localRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        LogUtil.getInstance().error("getDecorViewHeight",localRect.height()+"");
        getHiddenDecorHeight(activity);
        getNavigationBarHeight(activity);
        return localRect.height();
    }

    /**
     * Looks up the framework dimension by name; getIdentifier returns 0 when the name is absent,
     * and getDimensionPixelSize then throws Resources.NotFoundException. The result is the
     * configured size even when no bar is shown; getNavigationBarHeightIfShown checks for that
     * case.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * Same lookup as getNavigationBarHeight, using the framework status_bar_height dimension, with
     * the same exception when the name is not found.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        //获取statusBar高度
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Status height:" + height);
        return height;
    }

    /**
     * Creates a new Gson on each call. Gson serializes each map value by its runtime type, so the
     * type parameter only constrains callers.
     */
    public static <T> String toJson(List<Map<String, T>> list) {
        return new Gson().toJson(list);
    }

    /**
     * Appends each bean through StringBuilder.append(Object), which uses its toString, and puts a
     * comma only between elements. An empty list gives "", a null element gives "null", and a null
     * list throws NullPointerException.
     */
    public static String joinWithComma(List<GDBuddhaBean> data) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i));

            if (i != data.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Formats the current time with the same FORMAT_SECOND pattern that is passed to DateUtil for
     * both strings, so date has to be in that pattern to be compared.
     */
    public static boolean isAtLeastMinutesAgo(String date, int minutes) {
        if (!TextUtils.isEmpty(date)) {
            // 获取当前系统时间
            String sysTime = DateUtil.formatNow(DateUtil.FORMAT_SECOND);
            // 是否超过指定分钟数 (unit 1 is DateUtil.UNIT_MINUTE)
            return DateUtil.isDiffAtLeast(date, sysTime, minutes, DateUtil.FORMAT_SECOND, 1);
        }
        // An empty or null date also gives true.
        return true;
    }

    //重复的判断可见元素部分
    public static boolean hasVisibleItems(View viewTopBack, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
       // The condition short-circuits, so the adapter is not queried while the view is hidden.
       return viewTopBack.getVisibility() == View.VISIBLE && adapter.getItemCount() > 0;
    }

    /**
     * Acts only when the ImageView currently shows an AnimationDrawable; any other drawable is
     * left unchanged.
     */
    public static void restartAnimation(ImageView voiceImage, int anim) {
        // 获取当前显示的 Drawable 对象
        Drawable currentDrawable = voiceImage.getDrawable();
        // 如果是静态图片，不需要停止动画
        if (!(currentDrawable instanceof BitmapDrawable ) && currentDrawable instanceof AnimationDrawable) {
            // 停止动画
            ((AnimationDrawable) currentDrawable).stop();
            // Clearing to 0 first makes the next setImageResource load a fresh drawable even when
            // anim is the resource id already shown, because ImageView skips reloading an
            // unchanged id. The cast on the start call throws ClassCastException if anim is not an
            // animation resource.
            voiceImage.setImageResource(0);
            // 设置动画资源
            voiceImage.setImageResource(anim);
            // 重新开始动画
            ((AnimationDrawable) voiceImage.getDrawable()).start();
        }
    }

    /**
     * Sizes the buffer from file.length() and fills it with a single read. A missing file gives
     * the empty array. If read throws, bytes already holds the zero-filled buffer of the file's
     * length, and that buffer is returned.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] bytes = new byte[0];
        if (new File(filePath).exists()) {
            try {
                File file = new File(filePath);
                FileInputStream fis = new FileInputStream(file);
                bytes = new byte[(int) file.length()];
                fis.read(bytes);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    // 格式化功课时间长度
    public static String formatDuration(int second) {
        // Seconds are not zero-padded, so 125 gives min 2, sec 5 and the string "2:5"; formatTime
        // pads both fields.
        int min = second / 60;
        int sec = second % 60;
        return min + ":" + sec;
    }

    // 设置动画资源到ImageView
    public static void setAnimationResource(ImageView imageView, int animationResId) {
        // The drawable is read back after setting the resource, so only animation resources are
        // started; a plain image is just displayed.
        imageView.setImageResource(animationResId);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    // 停止动画
    public static void stopAnimation(ImageView imageView) {
        // Stopping leaves the drawable in place, so the ImageView keeps showing its current frame.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
        }
    }

    //安全的版本名获取函数
    public static String getVersionNameOrUnknown(Context ctx) {
        // The fallback text is returned only when the lookup throws. A null versionName is
        // returned as null, unlike getVersionNameOrEmpty.
        String version = "版本号未知";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String dumpBuildInfo() {
        StringBuffer sbInfo = new StringBuffer();
        try {
            // Reflects over every field Build declares and writes one "name=value" line for each.
            // fld.get(null) works because these fields are static. A null field value makes
            // toString throw, the catch ends the loop, and only the lines gathered so far are
            // returned.
            Field[] flds = Build.class.getDeclaredFields();
            for (Field fld : flds) {
                fld.setAccessible(true);
                sbInfo.append(fld.getName() + "=" + fld.get(null).toString());
                sbInfo.append("\n");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sbInfo.toString();
    }

    public static String getStackTraceString(Throwable tr) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        tr.printStackTrace(printWriter);
        // Closing the PrintWriter flushes the trace into the StringWriter before it is read.
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Java packs the varargs into an array, and that same array is returned; a call with no
     * arguments gives an empty array.
     */
    public static Object[] asArray(Object... args) {
        return args;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {

            // Reads the version through the MainApplication.instance singleton rather than a
            // passed Context; 0 is returned when the package is not found.
            PackageInfo packageInfo = MainApplication.instance.getPackageManager().getPackageInfo(
                    MainApplication.instance.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /*安全地获取versionName，获取失败时返回空串，不返回null*/
    public static String getVersionNameOrEmpty(Context context) {
        String verName = "";
        try {
            // Concatenating with "" turns a null versionName into the four-character string
            // "null", not an empty string.
            verName = "" + context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Stores the start of today rather than the current instant, so the next comparison through
     * DateUtil.isAtLeastOneDayApart measures from that day start. The first call with no stored
     * marker returns true. The marker is rewritten only when true is returned, so later calls on
     * the same day compare against the same stored value.
     */
    public static boolean shouldUpdateZeroTime(Context context) {

        String lastSp = SpUtil.getString(context, "zero_update_time");
        if (TextUtils.isEmpty(lastSp)) {
            SpUtil.putString(context, "zero_update_time", DateUtil.formatTime(DateUtil.getTodayStart().longValue(), DateUtil.FORMAT_SECOND));
            return true;
        } else {
            String nowTime = DateUtil.getNowDateTimeString();
            boolean result = DateUtil.isAtLeastOneDayApart(lastSp, nowTime);
            if (result) {
                SpUtil.putString(context, "zero_update_time", DateUtil.formatTime(DateUtil.getTodayStart().longValue(), DateUtil.FORMAT_SECOND));
            }
            return result;
        }
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Only the process whose name equals the package name is examined, so any additional named
        // processes of the app are ignored; false is returned when that process is not listed.
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            //根据进程的信息获取当前进程的名字
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so every other importance
                // level, including visible, counts as background.
                return appProcess.importance != 100;
            }
        }
        return false;
    }

    public static int getMaxDayOfMonth() {
        Calendar calendar = Calendar.getInstance();        /*取得当前日期所在月的最大日期*/
        // Moves the calendar to the last day of the current month, then formats and parses its
        // "dd" field; a 30-day month gives 30.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.parseInt(sdf.format(calendar.getTime()));
    }

    public static int getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }


    public static List<Integer> getTimeParts() {
        // The trailing spaces in the pattern are removed by replace before the split, which leaves
        // six '#'-separated fields: year, month numbered 1 to 12, day, hour, minute and second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy#MM#dd#HH#mm#ss     ");
        // Shifts the current time forward by 3,000,000 ms, that is 50 minutes, before formatting,
        // so the parts can belong to the next hour or the next day.
        long time = System.currentTimeMillis() + 3000000;
        Date date = new Date(time);

        String re_time = format.format(date).replace(" ", "");
        String[] timeParts = re_time.split("#");

        List<Integer> listParts = null;
        listParts = new ArrayList<Integer>();
        for (int i = 0; i < timeParts.length; i++) {
            listParts.add(Integer.parseInt(timeParts[i]));
        }
        return listParts;
    }

    public static String getCurrentDateTime() {
        // Fixed pattern, formatted with the device's default locale and time zone.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lTime = System.currentTimeMillis();
        Date date = new Date(lTime);
        return sDateFormat.format(date);
    }

    public static String getCurrentDateTimeLocalized(Context context) {
        // The pattern comes from a string resource, so the output layout can differ per locale
        // resource set.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(context.getString(R.string.yyyy_mm_dd_HH_mm_ss));
        long lTime = System.currentTimeMillis();
        Date date = new Date(lTime);
        return sDateFormat.format(date);
    }

    public static String getDateTimeAfter30Min() {
        // 1000 * 60 * 30 is 30 minutes in milliseconds; the result uses the locale's MEDIUM date
        // and time styles.
        long cTime = System.currentTimeMillis() + 1000 * 60 * 30;
        Date date = new Date(cTime);
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        return format.format(date);
    }

    /**
     * Returns [year, month, day] for seven days later. restDay is the number of days left in the
     * current month; when it is under 7, the target falls in the next month on day 7 - restDay.
     * For example, day 27 of a 30-day month gives restDay 3 and day 4 of the next month. December
     * rolls over to month 1 of the following year.
     */
    public static List<Integer> getNextWeekDates() {
        List<Integer> date = getTimeParts();
        List<Integer> nextWeek = new ArrayList<Integer>();
        int restDay = getMaxDayOfMonth() - getCurrentDayOfMonth();
        int day = 7 - restDay;
        if (restDay < 7 && date.get(1) != 12) {//是否进入下一个月
            int month = date.get(1);
            int nextMonth = month + 1;
            nextWeek.add(0, date.get(0));
            nextWeek.add(1, nextMonth);
            nextWeek.add(2, day);
        } else if (date.get(1) == 12 && restDay < 7) {//是否进入下一年
            int nextYear = date.get(0) + 1;
            nextWeek.add(0, nextYear);
            nextWeek.add(1, 1);
            nextWeek.add(2, day);
        } else {//一个月中时间
            int day2 = date.get(2) + 7;
            nextWeek.add(0, date.get(0));
            nextWeek.add(1, date.get(1));
            nextWeek.add(2, day2);
        }
        return nextWeek;
    }

    public static String getDeviceId2() {
        String deviceId = "";
        try {
            // Any exception, such as a SecurityException when the phone-state permission is
            // missing, leaves the empty string. A null returned by getDeviceId is passed through
            // as null.
            TelephonyManager tm = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Holds the time of the last accepted click for both isNotRapidClick and isRapidClick; the
     * initial 0 lets the first call through.
     */
    private static long lastClickTime = 0;

    /**
     * Returns true and records the time only when more than 500 ms have passed since the last
     * accepted click. Rejected calls do not move the timestamp, so continuous fast tapping is
     * still accepted about every 500 ms.
     */
    public static boolean isNotRapidClick() {

        boolean b;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long diff = currentTime - lastClickTime;
        if (diff > 500) {
            lastClickTime = currentTime;
            b = true;
        } else {
            b = false;
        }
        return b;
    }



    public static void hideSystemUi(Activity activity){
        int uiOptions;
        // 根据 API 等级的不同，确定 uiOptions 的值。
        // 旧版本的 Android 不支持 Immersive 模式，因此您应当检测用户是否在运行 Android 4.4和以上版本。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With IMMERSIVE, the hidden bars stay hidden until the user swipes from an edge. The
            // older branch sets HIDE_NAVIGATION alone, which the system clears on the next touch.
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                    // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // 隐藏状态栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // setSystemUiVisibility replaces the decor view's earlier flags instead of adding to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    public static boolean hasNavigationBar(Context context){
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework config value is the default. The system property read through reflection
        // below overrides it: "1" forces false and "0" forces true. Any other value, or a failed
        // reflection call, keeps the config value.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // Invoking with the Class object as receiver works because SystemProperties.get is
            // static, so the receiver is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) { hasNavigationBar = false; }
            else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true; }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * Returns 0 when the dimension name is missing or hasNavigationBar reports no bar, so callers
     * can add the result to layout offsets directly.
     */
    public static int getNavigationBarHeightIfShown(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar(context)) {
            return rs.getDimensionPixelSize(id);
        }
        return 0;
    }

    public static String formatRelativeDate(Context context, String timeOrDate) {
        String formatRelativeDateString = RelativeDateFormat.formatRelativeDateString(context, timeOrDate);
        // The localized "before" suffix is appended only when it is not already in the text, so it
        // is never doubled.
        if (!formatRelativeDateString.contains(context.getString(R.string.gx_before))) {
            formatRelativeDateString += context.getString(R.string.gx_before);
        }
        return formatRelativeDateString;
    }

    /**
     * Every branch starts OtherUserCenterActivity with user_code set to other, whether or not it
     * matches the logged-in user's code; a null or empty other starts nothing. Any exception, such
     * as starting from a non-Activity context without a new-task flag, is passed to
     * ExCatch.reportException.
     */
    public static void startUserCenter(Context context, String other) {
        try {
            if (!TextUtils.isEmpty(other)) {
                if (MainApplication.userInfo == null) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", other));
                } else {
                    if (MainApplication.userInfo != null && MainApplication.userInfo.getCode().equals(other)) {
                        Intent intent = new Intent(context,
                                OtherUserCenterActivity.class);
                        intent.putExtra("user_code", other);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", other));
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * "dd MM<month>" shown as two lines, the day over the month: "05 03M" gives "05\n03M".
     */
    public static String formatDayMonth(String dayMonth) {
        return dayMonth == null ? "" : dayMonth.replaceFirst(" ", "\n");
    }

    /**
     * Counts of five or more digits are shown in units of ten thousand with two truncated
     * decimals, and trailing zeros are trimmed. For example 123456 gives "12.34" plus the unit,
     * 125000 gives "12.50" trimmed to "12.5", and 120000 gives "12.00" cut to "12". The decimals
     * are truncated, not rounded, so 129999 gives "12.99". Shorter counts are returned unchanged.
     */
    public static String formatCountWan(Context context, int count) {
        int length;
        String num = Integer.toString(count);
        if (num.length() >= 5) {
            String number1st = "";
            length = num.length();
            number1st += num.substring(0, length - 4);
            number1st += ".";
            length = num.length();
            number1st += num.substring(length - 4, length - 2);
            length = number1st.length();
            int lastDigit = Integer.parseInt(number1st.substring(length - 1, length));
            if (lastDigit == 0) {//判断是否尾数为0，是则直接截取末尾的0再拼接万字，否则直接拼接万字
                length = number1st.length();
                int secondLastDigit = Integer.parseInt(number1st.substring(length - 2, length - 1));
                if (secondLastDigit == 0) {
                    length = number1st.length();
                    // Cutting three characters removes both zero decimals and the dot, so "12.00"
                    // becomes "12".
                    number1st = number1st.substring(0, length - 3);
                    number1st += context.getString(R.string.wan);
                } else {
                    length = number1st.length();
                    number1st = number1st.substring(0, length - 1);
                    number1st += context.getString(R.string.wan);
                }
            } else {
                number1st += context.getString(R.string.wan);
            }
            num = number1st;
        }
        return num;
    }

    /**
     * Below 60 the result is "00:ss". From 60 up to and including 3600 it is "mm:ss", so 3600
     * gives "60:00". Above 3600 it is "hh:mm:ss"; for example 3725 gives "01:02:05".
     */
    public static String formatTime(int second) {
        String tijishijian = "";
        if (second < 60) {
            tijishijian = "00:" + (second < 10 ? ("0" + second) : second);
        } else {
            if (second > 3600) {
                int hour = second / 3600;
                int minute = second % 3600 / 60;
                second = second % 60;

                tijishijian = (hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute) : minute) + ":"
                        + (second < 10 ? ("0" + second) : second);
            } else {
                int minute = second / 60;
                second = second % 60;
                tijishijian = (minute < 10 ? ("0" + minute) : minute) + ":"
                        + (second < 10 ? ("0" + second) : second);
            }
        }
        return tijishijian;
    }

    public static boolean isIdNumber(String IdNumber) {
        Pattern idNumPattern = Pattern
                .compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        Matcher idNumMatcher = idNumPattern.matcher(IdNumber);
        return idNumMatcher.matches();
    }

    public static int getTextWidth(TextView tv) {
        int w = 0;
        if (tv != null) {
            Rect bounds = new Rect();
            String text = tv.getText().toString();
            Paint paint = tv.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals bounds.right, the text's right edge measured from the drawing
            // origin, so the left bearing is included; a null TextView gives 0.
            w = bounds.left + bounds.width();
        }
        return w;
    }

    //dip转px
    public static int dipToPx(Context context, int dip) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // The int cast truncates, unlike dpToPx, which rounds; for example 1dp at density 2.625
        // gives 2 here and 3 from dpToPx.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metric);
        return px;
    }

    /**
     * Subtracts the visible frame height from the height reported by getMetrics, so the result
     * grows when the soft keyboard or a system bar shrinks the visible frame.
     */
    public static int getHiddenDecorHeight(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int rect = frame.height();
        return height - rect ;
    }

    public static String nullToEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

    public static String removeZeros(String s) {
        if (s != null) {
            // Removes every '0' character anywhere in the string, not just leading or trailing
            // ones; for example "1020" becomes "12".
            return s.replaceAll("0", "");
        }
        return "";
    }

    public static String formatSpacedPhone(String _phone) {
        if (_phone != null) {
            // Only when the last '0' is at index 3 are indices 2 and 3 replaced by a single space;
            // for example "1230456" becomes "12 456". Any other string is returned as is.
            int length = _phone.lastIndexOf("0");
            if (length == 3) {
                _phone = _phone.substring(0, 2) + " " + _phone.substring(4, _phone.length());
            }
            return _phone;
        }
        return "";
    }

    public static String formatDateLabel(Context context, String date, int distance) {
        // date must contain a space; the first five characters after the first space, an HH:mm
        // time, are kept. Without a space, index 1 is out of bounds and an exception is thrown.
        String data = date.split(" ")[1].substring(0, 5);
        String label;
        switch (distance) {
            case 0:
                label = data + context.getResources().getString(R.string.gx_start);
                break;
            case 1:
                label = context.getResources().getString(R.string.gx_mingtian) + data + context.getResources().getString(R.string.gx_start);
                break;
            case 2:
                label = context.getResources().getString(R.string.gx_houtian) + data + context.getResources().getString(R.string.gx_start);
                break;
            // Distances other than 0, 1 or 2 show the number of days followed by the day label and
            // omit the time of day.
            default:
                label = distance + context.getResources().getString(R.string.gx_dayh) + context.getResources().getString(R.string.gx_start);
                break;
        }
        return label;
    }

    public static void hideKeyboard(Context context, EditText etInput) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the EditText's window token, so the field must be attached to a window;
        // flags 0 hides the keyboard unconditionally.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    /**
     * Returns true only when the gap is strictly between 0 and 500 ms, and records the time on
     * every call that is not rapid. A gap of 0 ms, or a negative gap after a clock change, counts
     * as not rapid. At exactly 500 ms both this method and isNotRapidClick report false.
     */
    public static boolean isRapidClick() {
        boolean isRapidClick = false;
        long time = System.currentTimeMillis();
        long delta = (time - lastClickTime);
        if (0 < delta && delta < 500) {
            isRapidClick = true;
        } else {
            lastClickTime = time;
        }
        return isRapidClick;
    }

    public static String formatCountWanOrEmpty(Context context, int count) {
        String s;
        if (count >= 10000) {
            // DecimalFormat rounds half-even to two decimals, unlike formatCountWan, which
            // truncates; for example 129999 gives "13.00", which is trimmed to "13".
            s = new DecimalFormat("######0.00").format((double) count / 10000);
            if (s.contains(".00")) {
                s = s.substring(0, s.length() - 3);
            } else if (s.lastIndexOf("0") == s.length() - 1) {
                s = s.substring(0, s.length() - 1);
            }

            if (s != null) {
                s += context.getString(R.string.dynamics_push_dian_wan);
            }
        } else {
            s = String.valueOf(count);
            // Zero and negative counts give an empty string; formatCountWanOrZero gives "0" in
            // that case.
            if (count <= 0) {
                s = "";
            }
        }
        return s;
    }

    public static String formatCountWanOrZero(Context context, int count) {
        String s;
        if (count >= 10000) {
            // Same formatting as formatCountWanOrEmpty: 125000 gives "12.50", trimmed to "12.5",
            // followed by the unit string.
            s = new DecimalFormat("######0.00").format((double) count / 10000);
            if (s.contains(".00")) {
                s = s.substring(0, s.length() - 3);
            } else if (s.lastIndexOf("0") == s.length() - 1) {//判断末尾是否有0
                s = s.substring(0, s.length() - 1);
            }
            if (s != null) {
                s += context.getString(R.string.dynamics_push_dian_wan);
            }
        } else {
            s = String.valueOf(count);
            // Zero and negative counts give "0" instead of an empty string.
            if (count <= 0) {
                s = "0";
            }
        }
        return s;
    }

    /**
     * @param speed 网速
     * @return string
     */
    public static String formatNetworkSpeed(int speed) {
        // Speeds below 1024 are shown as whole KB/s values.
        if (speed < 1024) {
            return String.format("%dKB/s", speed);
        }

        double mbSpeed = speed / 1024d;
        // %f always prints six decimals in the default locale, so 1536 gives "1.500000MB/s".
        return String.format("%fMB/s", mbSpeed);
    }

    /**
     * 用于地址带入端口
     */
    public static String fixMediaUrlPort(String urlString) {
        try {
            // The port is added only when the media host string from the condition is present and
            // ":8080" is not. String.replace then inserts ":8080" after every ".com" occurrence,
            // not only the host's.
            if (!TextUtils.isEmpty(urlString) && urlString.contains("media.mediahost.example") && !urlString.contains(":8080")) {
                urlString = urlString.replace(".com", ".com:8080");
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return urlString;
    }

    /**
     * 检查当前是否为wifi网络
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network, such as in airplane mode, gives false rather than an exception.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 动态字段，计算前N行字段的高度
     */
    public static int getTextHeightForLines(TextView textView, String text, int width, int maxLine) {
        Log.i("Sam", "宽度是" + width);
        TextPaint paint = textView.getPaint();
        // Lays out the full text at the given width with spacing multiplier 1.0, no extra spacing
        // and no font padding, so the height matches a TextView that uses the same settings.
        StaticLayout sl = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int height;
        if (sl.getLineCount() > maxLine) {
            // getLineStart(maxLine) is the offset of the first character on the line after the
            // limit. The text is cut one character earlier and laid out again; for example, with
            // maxLine 2 and five wrapped lines, the second layout holds only the first two lines.
            int endPix = sl.getLineStart(maxLine);
            String stringForMaxLine = text.substring(0, endPix - 1);
            sl = new StaticLayout(stringForMaxLine, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            height = sl.getHeight();
        } else {
            height = sl.getHeight();
        }
        return height;
    }

    /**
     * 剪裁掉网址、域名，只保留资源标识符
     */
    public static String stripUrlHost(String urlString) {
        try {
            if (urlString.contains("http") || urlString.contains(("https"))) {
                urlString = urlString.substring(urlString.indexOf("/", 9));
                urlString = urlString.replace("//","/");
            }
        } catch (Exception e) {
            // A missing slash makes substring throw, and a null input throws on contains. Both are
            // reported, and the input is returned unchanged.
            ExCatch.reportException(e);
        }
        return urlString;
    }

    /**
     * 尝试根据pid获取进程名称
     *
     * @param pid     进程ID
     */
    public static String getProcessNameByPid(Context context, int pid) {
        // Scans the running process list linearly and returns null when no process has that pid or
        // the list is null.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        if (runningAppProcessInfos != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfos) {
                if (runningAppProcessInfo.pid == pid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Matches substrings, not whole words: the method returns true when any entry of the
     * chat_forbid array occurs anywhere in str. Null or empty input returns false without loading
     * the array.
     */
    public static boolean containsForbiddenWord(String str){
        if(!TextUtils.isEmpty(str)){
            String[] chatForbid=MainApplication.instance.getResources().getStringArray(R.array.chat_forbid);
            for (int i=0;i<chatForbid.length;i++){
                if(str.contains(chatForbid[i])){
                    return true;
                }
            }
        }
        return false;
    }

    public static void setFoTangImage(int imageIndex,ImageView imageView){
        // An index outside the array falls back to entry 20 of FoTangConstants.offeringImageIds,
        // so the array needs at least 21 entries or the fallback throws
        // ArrayIndexOutOfBoundsException.
        if (imageIndex >= 0 && imageIndex < FoTangConstants.offeringImageIds.length ){
            imageView.setImageResource(FoTangConstants.offeringImageIds[imageIndex]);
        }else {
            imageView.setImageResource(FoTangConstants.offeringImageIds[20]);
        }

    }




}

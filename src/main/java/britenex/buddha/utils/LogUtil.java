package britenex.buddha.utils;

import android.util.Log;

import britenex.buddha.MainApplication;

/**
 *   Description: LOG信息打印输出工具类
 */

public class LogUtil {

    /**
     * Lazy singleton. The class keeps no state, so creating it twice would do no harm.
     */
    private static LogUtil instance = null;

    private LogUtil() {
    }

    /**
     * 获取LogUtil类实例对象
     * @return LogUtil
     */
    public static LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }


    /**
     * 打印info级别的log信息  Log.i
     * @param tag TAG
     * @param msg 保存打印输出的信息
     */
    public void info(String tag, String msg) {

        // Output is gated on MainApplication.sFirstRun. While it is false, every message from this
        // class is dropped.
        if (MainApplication.sFirstRun) {
            Log.i(tag,msg);
        }
    }

    /**
     * 打印error级别的log信息  Log.e
     * @param tag TAG
     * @param msg 保存打印输出的信息
     */
    public void error(String tag, String msg) {
        if (MainApplication.sFirstRun) {
            Log.e(tag,msg);
        }
    }


    /**
     * 打印debug级别的log信息  Log.d
     * @param tag TAG
     * @param msg 保存打印输出的信息
     */
    public void debug(String tag, String msg) {
        if (MainApplication.sFirstRun) {
            Log.d(tag,msg);
        }
    }
}

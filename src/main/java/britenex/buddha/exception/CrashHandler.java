/*
 * Installs a process-wide handler for uncaught exceptions that writes the stack trace to bug.log
 * under the bug path, logs the thread and error, and restarts the app through MainApplication. The
 * single instance is created eagerly, but init must run before a crash for any of this to apply,
 * and it keeps the previous default handler for the null-throwable case.
 */
package britenex.buddha.exception;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    public static final String TAG = "CrashHandler";
    //CrashHandler实例
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;


    private CrashHandler() {
    }
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        try {
            this.context = context;
            // Captured before being replaced so that a null throwable can still be passed to
            // whatever handler was installed earlier.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // handleException returns false only for a null throwable; then the earlier handler
            // runs if one exists, otherwise the else branch logs and restarts.
            if (!handleException(e) && null != defaultHandler) {
                defaultHandler.uncaughtException(t, e);
            } else {
                LogUtil.getInstance().error(TAG,"handleException: "+t.getName());
                LogUtil.getInstance().error(TAG,"handleException: "+e);
                MainApplication.instance.restartApp();
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 自定义错误处理,将错误信息写入日志文件
     *
     * @param ex
     * @return 返回 true：如果处理了该异常信息；否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        } else {
            String strLog = Utils.getStackTraceString(ex);
            FileUtil.writeFileText(PathUtil.getBugPath() + "bug.log", strLog);

            return true;
        }
    }

}

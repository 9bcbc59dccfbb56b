/*
 * Sends error reports and device details to the backend. Each public entry point reads the account
 * saved under the preference key "LoginActivity" and builds a device-info string. It then calls
 * postException, which runs an ExceptionPost task on a fresh thread pool to send account, device
 * info and content through AppCallPost and DataHandle. reportException and
 * reportExceptionWithMessage send a caught exception's stack trace, uploadCrashLog sends the
 * bug.log text that CrashHandler writes, and uploadDeviceInfo sends empty content.
 */
package britenex.buddha.exception;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.Utils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExCatch {

    private static final String TAG = "ExCatch";
    /**
     * 日志上传到后台
     *
     * @param account    用户id
     * @param deviceInfo 设备信息
     * @param content    日志内容
     */
    public static void postException(String account, String deviceInfo, String content) {
        // A new cached pool is made per call, so each upload runs on its own thread instead of
        // queueing behind other AsyncTasks.
        Executor executor = Executors.newCachedThreadPool();
        // Array order matters: uploadException reads the account at index 0, device info at 1 and
        // content at 2.
        new ExceptionPost().executeOnExecutor(executor, new String[]{account, deviceInfo, content});
    }
    static class ExceptionPost extends AsyncTask<String, Void, Void> {

        private ExceptionPost() {
        }

        @Override
        protected Void doInBackground(String... params) {


            return uploadException(params);
        }

        protected Void uploadException(String... params) {
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                Object[] uploadPram = AppCallPost.Exception(params[0], params[1], params[2]);
                // The TypeToken subclass yields Integer, so appCallPost parses the reply's result
                // as an Integer that may be null.
                Type type = new ExCatch$ExceptionPost$1(this).getType();
                Integer result = dataHandle.appCallPost(uploadPram, type).getResult();
                // A non-null, non-zero result counts as success; only then, and only when the sent
                // content is that of bug.log, is bug.log deleted, so a failed upload leaves the log
                // for the next attempt.
                if (result != null && result != 0) {
                    LogUtil.getInstance().error(TAG, "ExceptionPost: " + "上传成功");
                    String strFilePath = PathUtil.getBugPath() + "bug.log";

                    File f = new File(strFilePath);
                    // The file is kept when the sent content differs from its current text; an
                    // upload from uploadDeviceInfo sends "", so it removes bug.log only if
                    // readFileText returns exactly "".
                    if (f.exists() && params[2] != null && params[2].equals(FileUtil.readFileText(strFilePath))) {
                        FileUtil.deleteFile(strFilePath);
                    }

                }
            } catch (Exception e) {
                // Any failure here goes to reportException, which starts another ExceptionPost
                // carrying this stack trace.
                ExCatch.reportException(e);
            }
            return null;
        }
    }
    /**
     * Sends bug.log only when readFileText gives non-null text; errors here are printed, not
     * routed to reportException.
     */
    public static void uploadCrashLog() {

        try{
            String sPre = "LoginActivity";
            String account = PreferencesUtils.getString(MainApplication.instance, sPre);
            String strFilePath =PathUtil.getBugPath() + "bug.log";
            String content = FileUtil.readFileText(strFilePath);
            if (content != null) {
                new ExCatch();
                ExCatch.postException(account, ExCatch.getDeviceInfo(),content);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike uploadCrashLog, this has no try/catch, so a failure in reading preferences or posting
     * reaches the caller; getDeviceInfo returns "" instead of throwing an Exception.
     */
    public static void uploadDeviceInfo() {

        String sPre = "LoginActivity";
        String account = PreferencesUtils.getString(MainApplication.instance, sPre);
        new ExCatch();
        ExCatch.postException(account, ExCatch.getDeviceInfo(),"");

    }

    public static String getDeviceInfo(){
        String sysInfo="";
        try{
            // If any call in this block throws, for example a SecurityException when phone-state
            // permission is missing, the whole result is "" rather than a partial list.
            TelephonyManager m_telephonyManager = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // Each part is a newline plus a "label = value" pair, and a null value is concatenated
            // as the text null; for example a model of X1 gives "\nModel-手机型号 = X1".
            String DeviceId = "\nDeviceId(IMEI)-设备ID = "+m_telephonyManager.getDeviceId();//IMEI号
            String Line1Number = "\nLine1Number-手机号 = "+m_telephonyManager.getLine1Number();//手机号
            String NetworkCountryIso = "\nNetworkCountryIso-联网国家 = "+m_telephonyManager.getNetworkCountryIso();//获取网络所在国家
            String NetworkOperatorName = "\nNetworkOperatorName-联网运营商 = "+m_telephonyManager.getNetworkOperatorName();//获取网络运营商名称
            String SimCountryIso = "\nSimCountryIso-手机卡国家 = "+m_telephonyManager.getSimCountryIso();//获取SIM卡国家
            String SimOperatorName = "\nSimOperatorName-手机卡运营商 = "+m_telephonyManager.getSimOperatorName();//手机SIM卡运营商名称
            String SimSerialNumber = "\nSimSerialNumber-手机卡序列号 = "+m_telephonyManager.getSimSerialNumber();//SIM卡序列号
            String SubscriberId = "\nSubscriberId(IMSI)-用户ID = "+ m_telephonyManager.getSubscriberId();//SIM卡的国际移动用户识别码
            String VoiceMailNumber = "\nVoiceMailNumber-语音信箱 = "+m_telephonyManager.getVoiceMailNumber();//返回语音邮件
            String Model = "\nModel-手机型号 = "+ Build.MODEL;
            String Release = "\nRelease-系统版本 = "+ Build.VERSION.RELEASE;
            String PackageName = "\nPackageName-包名 = "+ MainApplication.instance.getPackageName();
            String VersionName = "\nVersionName-APP版本号 = "+ Utils.getVersionNameOrUnknown(MainApplication.instance);
            String Channel = "\nChannel-渠道 = "+ ChannelUtil.getChannel(MainApplication.instance,"");
            sysInfo = DeviceId + Line1Number + NetworkCountryIso + NetworkOperatorName + SimCountryIso + SimOperatorName
                    + SimSerialNumber + SubscriberId + VoiceMailNumber  + Model + Release+ PackageName+ VersionName+ Channel;
        }catch (Exception e){
            e.printStackTrace();
            sysInfo = "";
        }
        return sysInfo;

    }

    /**
     * 在应用中捕获的异常报出去
     * @param e
     */
    public static void reportException(Exception e) {
        e.printStackTrace();
        // The stack trace is rendered into a string so that the same text can be both logged and
        // uploaded as the content.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        e.printStackTrace(pw);
        String account = PreferencesUtils.getString(MainApplication.instance, "LoginActivity");
        LogUtil.getInstance().error(TAG,"catchUpLoad: "+sw.toString());
        new ExCatch();
        ExCatch.postException(account,ExCatch.getDeviceInfo(),sw.toString());
    }

    /**
     * 在应用中捕获的异常带上自己的错误信息报出去
     * @param e
     * @param message
     */
    public static void reportExceptionWithMessage(Exception e,String message) {
        // The message is joined to the trace with no separator: message "load failed" and a trace
        // starting "java.io.IOException" upload as "load failedjava.io.IOException...".
        e.printStackTrace();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        e.printStackTrace(pw);
        String account = PreferencesUtils.getString(MainApplication.instance, "LoginActivity");
        LogUtil.getInstance().error(TAG,"catchUpLoad: "+message+sw.toString());
        new ExCatch();
        ExCatch.postException(account,ExCatch.getDeviceInfo(),message+sw.toString());
    }
}

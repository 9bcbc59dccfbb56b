/*
 * Application class that, in the main process, sets up crash handling, image loading, base data,
 * push messaging, file downloads and the music player service, and in any other process sets up
 * only crash handling and push. It publishes itself through several static fields and holds
 * process-wide static state. Push setup installs handlers for custom messages, notification layout
 * and notification clicks, and then registers the device. On success, UpdateDeviceToken uploads
 * the device token in the background, and SharedPreferences flags record whether an upload or a
 * user binding was confirmed. It also lazily builds a shared HTTP proxy cache for media and offers
 * process restart and exit.
 */
package britenex.buddha;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.init.InitData;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class MainApplication extends MultiDexApplication {

    private static final String TAG = "MainApplication";

    /**
     * Set in onCreate before any other setup runs, so code called during initialization can
     * already read it.
     */
    public static MainApplication instance;
    // Other classes read the application under these names too.
    public static MainApplication sInstance, context, appContext;
    public static UserInfo userInfo;
    public static String sDeviceToken;
    public static String sProcessTag = "";
    public static String sChannel = "";
    public static boolean sFirstRun = true;
    public static int sNetworkType = 0;
    public static boolean sDebugFlag = false;
    public static int sVersionCode = 0;
    public static int sScreenWidth = 0;
    public static int sScreenHeight = 0;
    public static int sStatusBarHeight = 0;

    /**
     * Built on the first call to getProxyCacheServer and then reused for the life of the process;
     * it stays null until that first call.
     */
    private HttpProxyCacheServer proxyCacheServer;

    /**
     * Broadcast once registration finishes, on both success and failure, so receivers learn that
     * the registration status changed but not which outcome occurred.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = sInstance = context = appContext = this;
        // onCreate runs once in every process the app starts. Only the main process does the full
        // setup; other processes only set up the crash handler and push. If the process name
        // can't be resolved, nothing is initialized.
        String processName = Utils.getProcessNameByPid(this, android.os.Process.myPid());
        if (processName != null) {
            boolean isMainProcess = processName.equals(instance.getPackageName());
            if (isMainProcess) {
                initAppComponents();
            } else {
                InitData.getInstance(this).initCrashHandler();
                initPush();
            }
        }
    }

    /**
     * 初始化程序入口
     */
    private void initAppComponents() {
        //初始化数据
        InitData instance = InitData.getInstance(this);
        instance.initCrashHandler();
        instance.initImageLoader();
        instance.startGetBaseData();
        initPush();
        FileDownloader.setup(this);
        MusicDownLoadManage.getInstance(this).init();
        MusicPlayerManage.getInstance(this).bindService();
    }

    /**
     * Created in initPush on the main looper; the custom-message callback posts its work through
     * it so the Toast and the click tracking run on the main thread.
     */
    Handler mainHandler;

    /**
     * 初始化友盟推送
     */
    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mainHandler = new Handler(getMainLooper());
        mPushAgent.setResourcePackageName("britenex.buddha");

        mPushAgent.setNotificationPlaySound(1);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        //自定义消息的点击统计
                        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();

                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id comes from the pushed message: 1 selects the custom layout below, and
                // any other value falls back to the SDK's default notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.view_push_notification);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon1, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_large_icon2, getSmallIconId(context, msg));
                        // The small icon appears twice, inside the custom layout and as the
                        // status-bar icon; auto-cancel removes the notification once it is tapped.
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义通知打开动作的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Registration completes later, and its result arrives in one of the two callbacks below.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                try {
                    LogUtil.getInstance().error(TAG, "device token: " + deviceToken);
                    sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
                    // The upload flag is set only by UpdateDeviceToken after the server confirms,
                    // so each success callback retries the upload until one is confirmed; the uid
                    // is empty here, so this is an upload rather than a user binding.
                    boolean bind = SpUtil.getBoolean(instance, "sp_upload_umeng_device_token", false);

                    if (!bind) {
                        updateDeviceToken(deviceToken, "");
                    }
                    // The token is saved locally right away, whatever the outcome of the
                    // background upload started above.
                    SpUtil.putString(instance, "sp_umeng_device_token", deviceToken);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtil.getInstance().error(TAG, "register failed: " + s + " " + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
    }

    /**
     * 上传Umeng Token给后台并绑定用户
     */
    public void updateDeviceToken(final String rid, String uid) {
        // Arguments go in the fixed order device id, push token, user id, and uploadDeviceToken
        // reads them at indexes 0, 1 and 2. Each call creates a new cached thread pool to run the
        // task.
        new UpdateDeviceToken().executeOnExecutor(Executors.newCachedThreadPool(),
                new String[]{Utils.getDeviceId2(), rid, uid});
    }

    /**
     * 内部类用于异步线程方式更新DeviceToken
     */
    class UpdateDeviceToken extends AsyncTask {
        /**
         * True when a non-empty user id was supplied; it decides which SharedPreferences flag a
         * confirmed result sets.
         */
        private boolean isBinding = false;

        private UpdateDeviceToken() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The String array handed to executeOnExecutor is itself the varargs array, so this
            // cast holds.
            return uploadDeviceToken((String[]) params);
        }

        /**
         * 上传数据到后台中
         */
        protected Void uploadDeviceToken(String... params) {
            try {
                // Example: params {deviceId, token, ""} gives isBinding false and, on success,
                // sets sp_upload_umeng_device_token; a non-empty uid instead sets
                // sp_bind_user_umeng_device_token.
                isBinding = !TextUtils.isEmpty(params[2]);
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Object[] post = AppCallPost.updateDeviceToken(params[0], params[1], 1, "YOUR_UMENG_APPKEY");
                Type type = new TypeToken<java.lang.Boolean>() {
                }.getType();
                // Posts the request and parses the reply as a Boolean. Any exception here,
                // including unboxing a null result in the cast below, lands in the catch and
                // leaves both flags unset.
                dataHandle = dataHandle.appCallPost(post, type);
                boolean result = (boolean) dataHandle.getResult();
                if (result) {
                    if (isBinding) {
                        LogUtil.getInstance().error(TAG, "绑定Token成功: ");
                        SpUtil.putBoolean(instance, "sp_bind_user_umeng_device_token", true);
                    } else {
                        LogUtil.getInstance().error(TAG, "上传Token成功: ");
                        SpUtil.putBoolean(instance, "sp_upload_umeng_device_token", true);
                    }
                } else {
                    LogUtil.getInstance().error(TAG, "失败: ");
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            // Nothing is passed on to onPostExecute; the outcome is recorded only through the
            // flags and the log.
            return null;
        }
    }


    /**
     * 重新启动app
     */
    public void restartApp() {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required because the application, not an Activity, starts
            // this Activity.
            Intent mStartActivity = new Intent(this,WelcomeActivity.class);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mStartActivity);
            // The current process is killed right after the start request, so the welcome screen
            // is shown by a new process that runs onCreate again.
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 退出app
     */
    public void exitApp() {
        try {
            // Ends the whole process with status 0, so activities get no further lifecycle
            // callbacks.
            System.exit(0);
        } catch (Exception e) {
        }
    }

    //缓存proxy
    public static HttpProxyCacheServer getProxyCacheServer(Context context) {
        // Expects any Context whose application context is this class; the server is kept on that
        // single instance, so every caller shares it.
        MainApplication app = (MainApplication) context.getApplicationContext();

        return app.proxyCacheServer == null ? (app.proxyCacheServer = app.buildProxyCacheServer()) : app.proxyCacheServer;
    }

    //缓存
    private HttpProxyCacheServer buildProxyCacheServer() {
        // 1024 * 1024 * 1024 = 1,073,741,824 bytes, which is 1 GiB and still fits in an int.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)//最大缓存空间
                .maxCacheFilesCount(100)//缓存文件个数控制
                .cacheDirectory(new File(PathUtil.getTempPath()))//设置缓存路径
                .fileNameGenerator(new MainApplication.MyFileNameGenerator())//设置文件名生成规则
                .build();
    }

    /**
     * Delegates the name of each cached file to FileUtil.getFileName, called with the requested
     * URL and true.
     */
    public class MyFileNameGenerator implements FileNameGenerator {
        @Override
        public String generate(String s) {
            return FileUtil.getFileName(s, true);
        }
    }
}

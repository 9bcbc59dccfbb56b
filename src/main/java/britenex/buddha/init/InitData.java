package britenex.buddha.init;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.ChatHttpService;
import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.db.TypeDao;
import britenex.buddha.entity.ChatService;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.CrashHandler;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the process sets up when it starts: crash logging, the image loader, the local database
 * and the base data the backend hands out (chat addresses, share settings, temple offerings,
 * music unlock state).
 */
public class InitData {

    private static final String TAG = "InitData";
    /** Prepared database that ships in the assets and is copied where the city lookups read it. */
    private static final String CITY_DB = "city.db";

    private static InitData instance;
    private Context context;

    private InitData(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling at once still create one instance. The first caller's
     * context is the one kept.
     */
    public static synchronized InitData getInstance(Context context) {
        if (instance == null) {
            instance = new InitData(context);
        }
        return instance;
    }

    /**
     * Writes crashes to the bug log that ExCatch.uploadCrashLog sends on the next start.
     */
    public void initCrashHandler() {
        CrashHandler.getInstance().init(context);
    }

    public void initImageLoader() {
        ImageLoadingManage.initImageLoader(context);
    }

    /**
     * Opens (creating or upgrading) the database and stores the default offering types.
     */
    public void initDatabases() {
        // Opening for writing forces the create or upgrade now instead of at the first query.
        DatabaseHelper.getInstance(context).getWritableDatabase();
        new TypeDao(context);
    }

    /**
     * Copies the city database from the assets unless it is already there.
     */
    public void startCopyDb() {
        File target = new File(PathUtil.getSqlDbPath() + CITY_DB);
        // An existing file is used as it is, even if the asset in the package has changed.
        if (target.exists()) {
            return;
        }
        try {
            InputStream in = context.getAssets().open(CITY_DB);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // A partly written copy is removed so the next start copies again instead of finding
            // it present.
            target.delete();
            ExCatch.reportException(e);
        }
    }

    /**
     * Fetches the base data off the UI thread and stores it; the chat service's addresses start
     * the chat poll. The music unlock state (play and download counts) comes with it.
     */
    public void startGetBaseData() {
        // Runs on the calling thread, before the background loads start.
        MusicAppraise.getInstance().init(context);
        // One background thread runs the three loads in turn, and each waits on its own network
        // call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadChatService();
                loadShareSettings();
                loadTributes();
            }
        }, TAG).start();
    }

    void loadChatService() {
        ChatService service = new DataHandle<ChatService>(null)
                .appCallPost(new Object[]{"System.GetChatService"}, ChatService.class).getResult();
        // Without a chat service the chat poll is not started.
        if (service != null) {
            SpUtil.saveChatService(context, service);
            context.startService(new Intent(context, ChatHttpService.class));
        }
    }

    void loadShareSettings() {
        List<ShareSettingBean> settings = new DataHandle<List<ShareSettingBean>>(null)
                .appCallPost(AppCallPost.GetShareSets(), new TypeToken<List<ShareSettingBean>>() {
                }.getType()).getResult();
        new ShareSettingDao(context).saveAll(settings);
    }

    /**
     * Replaces the stored offerings with the backend's when it sends some.
     */
    void loadTributes() {
        List<TributeBean> tributes = new DataHandle<List<TributeBean>>(new ArrayList<TributeBean>())
                .appCallPost(new Object[]{"System.GetTributes"}, new TypeToken<List<TributeBean>>() {
                }.getType()).getResult();
        // A null or empty answer keeps the stored offerings instead of clearing them.
        if (tributes != null && tributes.size() > 0) {
            TributeBeanDao dao = new TributeBeanDao(context);
            // Delete comes before insert, so the table ends up holding exactly the backend's list.
            dao.deleteAll();
            dao.insertAllBeans(tributes);
        }
    }
}

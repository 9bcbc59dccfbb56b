/*
 * Opens the app's SQLite database buddha.db through ORMLite and keeps one shared helper for it.
 * getInstance creates that helper from the application context; Android's open-helper machinery
 * then calls onCreate on a new file, which creates each listed entity table that is missing, or
 * onUpgrade when the stored version is lower, which drops the tables whose layout changed and
 * calls onCreate to rebuild them. The Dao classes in this package get their ORMLite Dao objects
 * from getDao, which caches one per entity class name for the lifetime of the helper.
 */
package britenex.buddha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookstoreBean;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.City;
import britenex.buddha.entity.Collection;
import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.entity.DataMd5Bean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DownLoadInfo;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.DtoWishSimple;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.entity.GongXiuMedia;
import britenex.buddha.entity.HomeBanner;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.LyricPathBean;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.MasterBean;
import britenex.buddha.entity.MeditationRecord;
import britenex.buddha.entity.MeritBean;
import britenex.buddha.entity.MeritValue;
import britenex.buddha.entity.ModifyBuddhaOrder;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.NianFoTribute;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.entity.SearchBean;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.entity.SearchHistoryNewsBean;
import britenex.buddha.entity.SearchMusicHistoryBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.SongModel;
import britenex.buddha.entity.SongStr;
import britenex.buddha.entity.TalkData;
import britenex.buddha.entity.TalkModule;
import britenex.buddha.entity.ThreadInfo;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.TributeDate;
import britenex.buddha.entity.TributeType;
import britenex.buddha.entity.UserText;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.entity.Work;
import britenex.buddha.entity.ZHCNewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.master.bean.NoticeBean;
import britenex.buddha.utils.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Because onCreate and onUpgrade are driven by the version stored in the database file, a schema
 * change to any entity listed here needs a higher DATABASE_VERSION and a matching drop in
 * onUpgrade; otherwise existing installs keep the old table layout.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // 数据库名称
    private static final String DATABASE_NAME = "buddha.db";
    // 数据库版本
    private static final int DATABASE_VERSION = 25;    // 数据库版本

    //数据库单例
    private static DatabaseHelper instance;

    // 存放DAO的HashMap
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    private static final String TAG = "DatabaseHelper";
    /**
     * Always the application context, since the only call to the private constructor is in
     * getInstance.
     */
    private Context context;

    /**
     * The null argument is the cursor factory, so SQLite's default cursors are used.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The create calls share one try block: an SQLException stops every call after the failing
        // one, and it goes to ExCatch.reportException without being rethrown, so the database
        // still opens with the tables made so far.
        try {
            // createTableIfNotExists leaves existing tables alone, which lets onUpgrade call this
            // method on a database that still holds the tables it did not drop.
            TableUtils.createTableIfNotExists(connectionSource, TributeDate.class);  // 月过堂次数统计表
            TableUtils.createTableIfNotExists(connectionSource, TributeBean.class);  // 创建过堂信息数据-供参数使用
            // CommitTributeBeanDao reads this table through its isCommitDataToServer column.
            TableUtils.createTableIfNotExists(connectionSource, CommitTributeBean.class); //创建没提交数据
            TableUtils.createTableIfNotExists(connectionSource, MeritBean.class);
            TableUtils.createTableIfNotExists(connectionSource, Song.class);
            TableUtils.createTableIfNotExists(connectionSource, DownLoadInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ThreadInfo.class);
            // CityDao's getNameById and getFullNameById follow parentId links within this table.
            TableUtils.createTableIfNotExists(connectionSource, City.class);
            TableUtils.createTableIfNotExists(connectionSource, MeditationRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkModule.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkData.class);
            TableUtils.createTableIfNotExists(connectionSource, DayPush.class);
            TableUtils.createTableIfNotExists(connectionSource, SongModel.class);
            TableUtils.createTableIfNotExists(connectionSource, LyricPathBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SongStr.class);
            TableUtils.createTableIfNotExists(connectionSource, ChatMessageBean.class);
            TableUtils.createTableIfNotExists(connectionSource, TributeType.class);//过堂类型表
            TableUtils.createTableIfNotExists(connectionSource, NewsBean.class);
            // CollectionDao.replaceCollections empties and refills this table.
            TableUtils.createTableIfNotExists(connectionSource, Collection.class);//收藏表
            TableUtils.createTableIfNotExists(connectionSource, BookstoreBean.class);//书库表（朗读书库）
            TableUtils.createTableIfNotExists(connectionSource, ShareSettingBean.class);//分享设置表（勿删）
            TableUtils.createTableIfNotExists(connectionSource, MeritValue.class);//功德值
            TableUtils.createTableIfNotExists(connectionSource, BookBean.class);
            TableUtils.createTableIfNotExists(connectionSource, HomeBanner.class);//首页banner
            TableUtils.createTableIfNotExists(connectionSource, AnimalBean.class);//礼物
            TableUtils.createTableIfNotExists(connectionSource, MasterBean.class);//人物
            TableUtils.createTableIfNotExists(connectionSource, GroupBean.class);//群组
            TableUtils.createTableIfNotExists(connectionSource, NoticeBean.class);//通知
            TableUtils.createTableIfNotExists(connectionSource, ModifyBuddhaOrder.class);//修改排序表
            TableUtils.createTableIfNotExists(connectionSource, Buddha.class);//佛msg
            TableUtils.createTableIfNotExists(connectionSource, LiFoCard.class);
            TableUtils.createTableIfNotExists(connectionSource, Master.class);
            TableUtils.createTableIfNotExists(connectionSource, MyWork.class);
            TableUtils.createTableIfNotExists(connectionSource, Work.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoMyGifts.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoGetGifts.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoWish.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoGroupSimpleInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoSysMessage.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoChantBuddhaDayData.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoWishSimple.class);
            TableUtils.createTableIfNotExists(connectionSource, NianFoTribute.class);
            TableUtils.createTableIfNotExists(connectionSource, GDBuddhaBean.class);
            // DataMd5BeanDao.getLatest reads the last row returned from this table.
            TableUtils.createTableIfNotExists(connectionSource, DataMd5Bean.class);
            TableUtils.createTableIfNotExists(connectionSource, DtoSanskritSound.class);
            TableUtils.createTableIfNotExists(connectionSource, MusicPlayer.class);//音频播放对象
            TableUtils.createTableIfNotExists(connectionSource, SearchMusicHistoryBean.class);//搜索历史
            TableUtils.createTableIfNotExists(connectionSource, ZHCNewsBean.class);
            TableUtils.createTableIfNotExists(connectionSource, WishBean.class);//心愿菩提
            TableUtils.createTableIfNotExists(connectionSource, WishTreeBean.class);//心愿菩提树
            TableUtils.createTableIfNotExists(connectionSource, SearchBookHistoryBean.class);//搜索历史
            TableUtils.createTableIfNotExists(connectionSource, BuddhaCustomBean.class);//传送法力新表
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryNewsBean.class);//搜索历史
            TableUtils.createTableIfNotExists(connectionSource, ReleaseNoteBean.class);//社区爱心

        } catch (SQLException e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Each version block tests oldVersion alone and none of them returns, so every block whose
     * threshold is above the old version runs, lowest first. Example: an upgrade from 22 runs the
     * <23, <24 and <25 blocks and drops GDBuddhaBean, TributeBean, BuddhaCustomBean, AnimalBean,
     * GongXiuMedia.NotesBean and TributeDate; an upgrade from 13 runs all eight blocks. Rows in
     * dropped tables are lost, while other tables keep their rows and columns. newVersion is only
     * logged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Both versions are logged at error level through LogUtil before any table is touched.
        LogUtil.getInstance().error("DatabaseHelper", "database旧的: " + oldVersion);
        LogUtil.getInstance().error("DatabaseHelper", "database新的: " + newVersion);
        try {
            if (oldVersion < 14) {
                // The true argument tells dropTable to ignore errors, so a table that is absent,
                // or was already dropped by an earlier block, as ChatMessageBean, TributeBean and
                // GDBuddhaBean can be, does not end the upgrade.
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true); // 聊天记录
                TableUtils.dropTable(connectionSource, TalkData.class, true);//模块对话信息表

            }

            if (oldVersion < 18) {
                TableUtils.dropTable(connectionSource, TributeBean.class, true);//过堂表修改
            }
            if (oldVersion < 19) {
                TableUtils.dropTable(connectionSource, MusicPlayer.class, true);//音频播放对象
            }
            if (oldVersion < 21) {
                // SearchBean is not in onCreate's list, so this table is dropped and not created
                // again.
                TableUtils.dropTable(connectionSource, SearchBean.class, true);//搜索历史
                TableUtils.dropTable(connectionSource, BookBean.class, true);
            }
            if (oldVersion < 22) {
                TableUtils.dropTable(connectionSource, NoticeBean.class, true);//通知
                TableUtils.dropTable(connectionSource, Master.class, true);
                TableUtils.dropTable(connectionSource, GroupBean.class, true);
                TableUtils.dropTable(connectionSource, DtoGroupSimpleInfo.class, true);
                TableUtils.dropTable(connectionSource, DtoSysMessage.class, true);
                TableUtils.dropTable(connectionSource, WishBean.class, true);//心愿菩提
                TableUtils.dropTable(connectionSource, WishTreeBean.class, true);//心愿菩提树
                TableUtils.dropTable(connectionSource, ChatMessageBean.class, true); // 聊天记录
            }
            if (oldVersion < 23) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true); //更新菩提中心用户信息表
                TableUtils.dropTable(connectionSource, TributeBean.class, true); //过堂表
            }

            if (oldVersion < 24) {
                TableUtils.dropTable(connectionSource, GDBuddhaBean.class, true); //新版菩提表
                TableUtils.dropTable(connectionSource, BuddhaCustomBean.class, true); //old 传送法力表
            }

            // The highest threshold equals DATABASE_VERSION; a block for the next version belongs
            // after this one.
            if (oldVersion < 25) {
                TableUtils.dropTable(connectionSource, AnimalBean.class, true); //礼物表
                // GongXiuMedia.NotesBean is not created by onCreate either, so after this drop the
                // table stays gone.
                TableUtils.dropTable(connectionSource, GongXiuMedia.NotesBean.class, true); //法音表
                TableUtils.dropTable(connectionSource, TributeBean.class, true); //过堂表
                TableUtils.dropTable(connectionSource, TributeDate.class, true); //月过堂表
            }

            // Recreates, with the current schema, each dropped table that onCreate lists, and
            // creates any listed table the old database never had.
            onCreate(database, connectionSource);

        } catch (Exception e) {
            // A failure here skips the remaining drops and the onCreate call; it is printed rather
            // than rethrown, so the open goes on with whatever tables exist.
            ThrowableExtension.printStackTrace(e);
        }

    }

    private void migrateTable(String tableName, SQLiteDatabase database, ConnectionSource connectionSource) {
        // 创建一个StringBuffer对象用来存放SQL语句
        StringBuffer sqlBuffer = new StringBuffer();

        // SQL语句实现
        database.execSQL("ALTER TABLE " + tableName + " RENAME TO temp_" + tableName);
        try {
            TableUtils.createTableIfNotExists(connectionSource, UserText.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // 插入数据
        String tictactoeTableStr = "temp_" + tableName;
        sqlBuffer.append("INSERT INTO").append(" ").append(tableName).append("(id,name,type)").
                append(" SELECT id,name,type").
                append(" FROM " + tictactoeTableStr);


        database.execSQL(sqlBuffer.toString());

        database.execSQL("DROP TABLE " + tictactoeTableStr);
    }

    /**
     * The method is static synchronized, so concurrent first calls cannot both construct a helper,
     * and every later call returns the same instance whatever context it passes.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the application context reaches the shared helper, so the helper does not keep the
        // calling Activity or Service alive after that component finishes.
        Context applicationContext = context.getApplicationContext();
        //双重检验锁
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * Overrides ORMLite's lookup with a cache keyed by the simple class name: the first request
     * for an entity goes to super.getDao and its result is stored, and later requests return the
     * stored Dao. Because the method is synchronized, two threads asking for the same class at
     * once get the same object instead of each storing its own.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            // super.getDao throws SQLException when ORMLite cannot build the Dao; nothing is
            // cached then, so the next request tries again.
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();


        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
            dao = null;
        }

    }

}

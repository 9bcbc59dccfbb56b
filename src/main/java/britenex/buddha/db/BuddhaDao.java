/*
 * Wraps an ORMLite Dao for Buddha, taken from the DatabaseHelper singleton, with insert, update,
 * load-all and delete-all calls. Each call logs its outcome and keeps exceptions inside the
 * method. deleteAll works through loadAll, so it removes exactly the rows that load returns.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Buddha;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BuddhaDao {
    private static final String TAG = "BuddhaDao";
    private Dao<Buddha, Integer> buddhaDao;
    // ORMLite提供的DAO类对所有数据进行操作


    private DatabaseHelper databaseHelper;


    public BuddhaDao(Context context) {
        // A failed getDao lookup is only printed, so the constructor still returns and buddhaDao
        // stays null.
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            buddhaDao = databaseHelper.getDao(Buddha.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void insert(Buddha entity) {
        try {
            buddhaDao.create(entity);

            LogUtil.getInstance().error(TAG,"create成功: success");
        } catch (Exception e) {
            e.printStackTrace();

            LogUtil.getInstance().error(TAG,"create失败: " + e);
        }
    }

    public void update(Buddha entity) {
        try {
            buddhaDao.update(entity);


            LogUtil.getInstance().error(TAG,"update成功: success");
        } catch (SQLException e) {
            e.printStackTrace();

            LogUtil.getInstance().error(TAG,"update失败: " + e);

        }
    }

    public List<Buddha> loadAll() {
        // The empty list is replaced only when the query succeeds, so callers get an empty list,
        // not null, on failure.
        List<Buddha> mList=new ArrayList<>();
        try {
            mList=buddhaDao.queryForAll();
            LogUtil.getInstance().error(TAG,"loadAll成功: "+"success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG,"loadAll失败: "+e);
        }
        return mList;
    }

    public void deleteAll() {
        try {
            // If loadAll failed it returns an empty list, and this call then deletes nothing.
            buddhaDao.delete(loadAll());
            LogUtil.getInstance().error(TAG,"deleteAll成功: "+"success");
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG,"deleteAll失败: "+e);
        }
    }



}

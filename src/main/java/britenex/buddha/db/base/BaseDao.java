package britenex.buddha.db.base;

import android.content.Context;

import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Common table work of the DAOs on the OrmLite Dao that DatabaseHelper keeps for the entity class.
 * Failures are logged and swallowed: queries then return an empty list.
 */
public class BaseDao<T> {

    private static final String TAG = "BaseDao";

    protected Context context;
    private Class<T> clazz;

    public BaseDao(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /**
     * The entity's Dao; null (and logged) when the helper cannot make it.
     */
    @SuppressWarnings("unchecked")
    public Dao<T, Integer> getDao() {
        // The helper is asked on every call. Nothing is cached here.
        try {
            return DatabaseHelper.getInstance(context).getDao(clazz);
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "getDao:" + e);
            return null;
        }
    }

    /**
     * Inserts the row, or updates it when its id is already stored.
     */
    public void save(T t) {
        try {
            getDao().createOrUpdate(t);
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "save:保存数据失败" + e);
        }
    }

    public void insertAll(List<T> list) {
        // A null list does nothing.
        if (list == null) {
            return;
        }
        // The loop sits inside one try, so the first failing row stops the rest, while rows
        // already created stay.
        try {
            for (T t : list) {
                getDao().create(t);
            }
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "insertAll:插入数据失败" + e);
        }
    }

    public List<T> queryAll() {
        // On failure this empty list is what is returned.
        List<T> list = new ArrayList<>();
        try {
            list = getDao().queryForAll();
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "queryForAll:查询数据失败" + e);
        }
        return list;
    }

    public void delete(T t) {
        try {
            getDao().delete(t);
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "delete:删除数据失败" + e);
        }
    }

    /**
     * Deletes every row with one statement.
     */
    public void deleteAll() {
        try {
            // A delete builder with no where clause removes every row.
            getDao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogUtil.getInstance().error(TAG, "deleteAll:删除数据失败" + e);
        }
    }

    /**
     * Empties the table; subclasses that must remove rows one by one override it.
     */
    public void clearAll() {
        deleteAll();
    }
}

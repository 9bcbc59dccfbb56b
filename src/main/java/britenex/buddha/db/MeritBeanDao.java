/*
 * Writes and reads MeritBean rows by their type column, with one statement per inserted or deleted
 * row.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeritBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class MeritBeanDao {

    private DatabaseHelper databaseHelper;
    private Dao<MeritBean, Integer> dao;

    public MeritBeanDao(Context cxt) {
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(MeritBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(MeritBean bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null lists are skipped. Each bean goes through insert, so one failing row is printed and the
     * rest are still created.
     */
    public void insertAll(List<MeritBean> meritBeans) {
        if (meritBeans != null) {
            for (MeritBean meritBean : meritBeans) {
                insert(meritBean);
            }
        }
    }

    /**
     * Rows with the given type, or null when the query fails.
     */
    public List<MeritBean> queryByType(int type) {
        List<MeritBean> list = null;
        try {
            list = dao.queryBuilder().where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the matching rows first and deletes them one at a time. If the read fails, queryByType
     * returns null and nothing is deleted.
     */
    public void deleteByType(int type) {
        List<MeritBean> list = queryByType(type);
        if(list!=null){
            for (MeritBean bean:list){
                try {
                    dao.delete(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

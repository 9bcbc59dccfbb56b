/*
 * Keeps the wish tree table as a full snapshot through an ORMLite Dao: replaceAll swaps the whole
 * table for a new list, and getAll reads it back.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.WishTreeBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class WishTreeDao {
    
    private Dao<WishTreeBean, Integer> dao;

    private Context context;
    
    public WishTreeDao(Context context) {
        this.context = context;
        DatabaseHelper instance = DatabaseHelper.getInstance(context);
        try {
            dao = instance.getDao(WishTreeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存
     */
    public void replaceAll(List<WishTreeBean> beans) {
        try {
            // A null or empty list leaves the stored rows intact. Otherwise every row is deleted
            // first, and a failing create ends the loop with only the earlier rows inserted.
            if (beans != null && beans.size() > 0) {
                dao.deleteBuilder().delete();
                for (WishTreeBean bean : beans) {
                    dao.create(bean);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得全部数据
     */
    public List<WishTreeBean> getAll() {
        List<WishTreeBean> list = null;
        try {
            list = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;

    }
}

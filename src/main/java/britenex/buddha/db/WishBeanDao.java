/*
 * Stores wish entries through an ORMLite Dao from the shared DatabaseHelper, with bulk insert,
 * read-all, delete-all and a save that writes into the last listed row.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.WishBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class WishBeanDao {
    
    private Dao<WishBean, Integer> dao;
    
    private Context context;
    
    public WishBeanDao(Context context) {
        this.context = context;
        DatabaseHelper instance = DatabaseHelper.getInstance(context);
        try {
            dao = instance.getDao(WishBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 保存
     */
    public void addAll(List<WishBean> beans) {
        // A null or empty list does nothing; a row that fails to insert is logged and the loop
        // moves on.
        if (beans != null && beans.size() > 0) {
            for (WishBean bean : beans) {
                try {
                    dao.create(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新数据
     */
    public void save(WishBean bean) {
        if (bean != null) {
            try {
                List<WishBean> wishBeans = dao.queryBuilder().query();
                // With no rows yet, the bean is simply inserted as the first row.
                if (wishBeans == null) {
                    dao.create(bean);
                } else if (wishBeans.size() == 0) {
                    dao.create(bean);
                } else {
                    //更新的时候先去读取数据表中最后一条数据的id
                    WishBean wishBean = wishBeans.get(wishBeans.size() - 1);
                    bean.setId(wishBean.getId());
                    dao.update(bean);
                    //更新完了以后再将最后一条数据的id变成0，重新插入一条数据。
                    wishBean.setId(0);
                    dao.create(wishBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void clear() {
        try {
            // Loads every row and deletes that collection; an empty table skips the delete call.
            List<WishBean> wishBeans = dao.queryBuilder().query();
            if (wishBeans != null && wishBeans.size() > 0) {
                dao.delete(wishBeans);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得全部数据
     */
    public List<WishBean> getAll() {
        try {
            return dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Null here means the query failed, as opposed to an empty list for an empty table.
        return null;
    }
}

/*
 * Reads and writes TributeBean rows, filtered by TributeTypeId or looked up by id. It extends
 * BaseDao but also keeps its own Dao from the helper singleton. getBeansByType and clearTable use
 * the inherited getDao(), and the other methods use the local dao.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.TributeBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TributeBeanDao extends BaseDao<TributeBean> {
    public static final String FIRST_LOAD_FLAG_KEY = "firstLoadTributeBean25";

    private DatabaseHelper dbHelper;
    private Context context;
    private Dao<TributeBean, Integer> dao;

    public TributeBeanDao(Context context) {
        // The superclass gets the context and entity class before the local dao is looked up.
        super(context, TributeBean.class);
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(TributeBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public void insertBean(TributeBean tributeBean) {
        try {
            dao.create(tributeBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll() {
        try {
            List<TributeBean> lst = dao.queryBuilder().query();
            if (lst != null && lst.size() > 0) {
                for (TributeBean obj : lst) {
                    dao.delete(obj);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TributeBean> getAllBeans() {
        List<TributeBean> lst = null;
        try {
            lst = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    public void updateBean(TributeBean bean) {
        try {
            dao.update(bean);
        } catch (SQLException e) {

            e.printStackTrace();
        }
    }

    public void insertAllBeans(List<TributeBean> lst) {
        // A null list does nothing. Each create is caught separately, so a failed bean is skipped
        // and the rest are still inserted.
        if (lst == null) return;
        for (TributeBean obj : lst) {
            try {
                dao.create(obj);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    public List<TributeBean> getBeansByType(int type) {
        List<TributeBean> lst = new ArrayList<TributeBean>();
        try {
            // The initial empty list is replaced by the query result and survives only when the
            // query throws.
            lst = getDao().queryBuilder().where().eq("TributeTypeId", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Runs a raw DELETE through executeRaw on table tb_DtoTribute, bypassing the ORM row mapping.
     */
    public void clearTable() {
        try {
            getDao().executeRaw("delete from tb_DtoTribute");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TributeBean> getBeansByTypeWithDao(int tribute_type, MeritValueDao mvd) {
        List<TributeBean> lst = null;
        try {
            // Filters on the same column as getBeansByType but through the local dao, returning
            // null rather than an empty list on failure.
            lst = dao.queryBuilder().where().eq("TributeTypeId", tribute_type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    public TributeBean getBeanById(int id) {
        try {
            // Looks up the row by primary key; null when it is missing or the query fails.
            TributeBean po = dao.queryForId(id);
            if (po != null) {
                return po;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Saves share settings as ShareSettingBean rows, merging on the bean's Id field. saveAll looks up
 * each bean with findById and either updates the stored row or creates a new one. Errors are
 * printed per bean, so one failure does not stop the rest.
 */
package britenex.buddha.db;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ShareSettingDao{

    private Dao<ShareSettingBean, Integer> shareDao;
    private DatabaseHelper databaseHelper;
    private Context context;

    public ShareSettingDao(Context context) {
        this.context = context;
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.shareDao = databaseHelper.getDao(ShareSettingBean.class);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void saveAll(List<ShareSettingBean> beanList){
        if(null == beanList || beanList.size() == 0){
            return;
        }

        for(ShareSettingBean bean : beanList) {
            ShareSettingBean exist = findById(bean.getId());
            if (exist != null) {
                // update locates the row by _id, so the stored key must be copied onto the
                // incoming bean first; otherwise the bean's own _id would decide which row, if
                // any, changes.
                bean._id = exist._id;
                try {
                    shareDao.update(bean);
                } catch (SQLException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                try {
                    shareDao.create(bean);
                } catch (SQLException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public ShareSettingBean findById(int id){
        ShareSettingBean bean = null;

        try {
            QueryBuilder<ShareSettingBean, Integer> builder = shareDao.queryBuilder();
            Where<ShareSettingBean, Integer> where = builder.where();
            where.eq("Id", id);
            // Returns the first row with that Id, or null when none matches or the query throws.
            bean = where.queryForFirst();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
            bean = null;
        }
        return bean;
    }
}

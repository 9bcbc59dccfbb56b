/*
 * Manages CommitTributeBean rows, filtering on the isCommitDataToServer column set to false.
 * Records are added one at a time, and the rows with that flag false can be read in full, read
 * without those whose end time has passed, or deleted. Every method catches SQLException and
 * prints it instead of rethrowing.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.CommitTributeBean;
import britenex.buddha.utils.DateUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommitTributeBeanDao {
    private Context context;
    private Dao<CommitTributeBean, Integer> dao;
    private DatabaseHelper databaseHelper;

    public CommitTributeBeanDao(Context context) {
        this.context = context;
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(CommitTributeBean.class);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 插入数据
     *
     */
    public void addBean(CommitTributeBean bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 删除所有未提交到服务器的数据
     *
     */
    public void deleteUncommittedBeans() {
        try {
            // Loads the matching rows first and then deletes them one by one, each as its own
            // statement; a failure stops the loop and leaves the remaining rows in place.
            List<CommitTributeBean> beans = dao.queryBuilder().where().eq("isCommitDataToServer",false).query();
            if(beans!=null&&beans.size()>0){
                for (CommitTributeBean bean : beans) {
                    dao.delete(bean);
                }
            }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * 删除参数数据
     *
     */
    public void deleteBeans(List<CommitTributeBean> beans) {
        try {
            // ORMLite deletes the whole collection by id in one call.
            dao.delete(beans);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * 获取未提交到服务器的数据
     *
     */
    public List<CommitTributeBean> getUncommittedBeans() {
        // Null, not an empty list, when the query fails.
        List<CommitTributeBean> beans = null;
        try {
            beans = dao.queryBuilder().where().eq("isCommitDataToServer",false).query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return beans;
    }

    /**
     * 获取未提交到服务器且结束时间未过期的数据
     *
     */
    public List<CommitTributeBean> getUncommittedValidBeans() {
        // Starts empty and is returned as is when the query fails.
        List<CommitTributeBean> hasValidBeans = new ArrayList<>();
        try {
             List<CommitTributeBean> beans = dao.queryBuilder().where().eq("isCommitDataToServer",false).query();
             if(beans!=null&&beans.size()>0){
                 for (CommitTributeBean bean : beans) {
                     String endtimestr = bean.getEndTime();
                     Log.i("test","endtime:"+endtimestr);
                     // With a zero-minute margin, a bean is kept unless isOlderThanMinutes reports
                     // its end time as older than that margin.
                     if (!DateUtil.isOlderThanMinutes(endtimestr,0)) {
                         hasValidBeans.add(bean);
                   }
                 }
             }
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return hasValidBeans;
    }
}

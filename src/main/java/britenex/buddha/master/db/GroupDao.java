/*
 * Stores and reads GroupBean rows through an ORMLite Dao that the constructor takes from the
 * shared DatabaseHelper. Rows can be selected or deleted by their GroupClassId column. Each method
 * catches its own exceptions and prints them. Because of that, a failed read returns null rather
 * than an empty list, and a failed write can stop partway.
 */
package britenex.buddha.master.db;

import android.content.Context;

import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.master.bean.GroupBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class GroupDao {

    private Dao<GroupBean, Integer> groupDao;
    private DatabaseHelper databaseHelper;

    private static final String TAG = "GroupDao";

    public GroupDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            // If this throws, groupDao stays null and every later call depends on its method's
            // catch.
            groupDao = databaseHelper.getDao(GroupBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertGroups(List<GroupBean> groups) {

        if (groups == null || groups.size() == 0) {
            return;
        }

        try {
            // Each bean is inserted with its own create call. An exception ends the loop, so beans
            // before the failing one stay inserted.
            for (GroupBean topic : groups) {
                groupDao.create(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<GroupBean> getAllGroups() {
        List<GroupBean> groupBeanList = null;
        try {
            groupBeanList = groupDao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupBeanList;
    }

    public void deleteAllGroups() {
        List<GroupBean> groupBeanList;
        try {
            // Loads every row and deletes them one at a time, issuing one delete per row.
            groupBeanList = groupDao.queryForAll();
            for (GroupBean groupBean : groupBeanList) {
                groupDao.delete(groupBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<GroupBean> getGroupsByClassId(int classId) {
        List<GroupBean> groupBeanList = null;
        try {
            // "GroupClassId" must match the column name in GroupBean's table mapping, or the query
            // fails and null is returned.
            groupBeanList = groupDao.queryForEq("GroupClassId", classId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupBeanList;
    }

    public void deleteGroupsByClassId(int classId) {
        try {
            // Builds a single DELETE with the condition GroupClassId = classId, so no rows are
            // loaded first.
            DeleteBuilder<GroupBean, Integer> deleteBuilder = groupDao.deleteBuilder();
            Where<GroupBean, Integer> where = deleteBuilder.where();
            where.eq("GroupClassId", classId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Stores DayPush rows through the shared Dao from DatabaseHelper: add one, read all, or delete
 * all. Each method catches Exception and prints it instead of rethrowing.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.DayPush;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description :每日推荐
 */
public class DayPushDao {
    private Dao<DayPush, Integer> dao;
    private DatabaseHelper databaseHelper;

    /**
     * If the Dao lookup fails, dao stays null and later calls end in a caught
     * NullPointerException.
     */
    public DayPushDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(DayPush.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 插入一条数据
     **/
    public void addPush(DayPush p) {
        try {
            dao.create(p);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public List<DayPush> getAllPushes() {
        // Starts as an empty list, so a failed query returns empty rather than null.
        List<DayPush> pushs = new ArrayList<>();
        try {
            pushs = dao.queryForAll();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return pushs;
    }

    public void deleteAllPushes() {
        try {
           // With no where clause the delete builder clears the whole table in one statement.
           dao.deleteBuilder().delete();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}

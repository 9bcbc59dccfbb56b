/*
 * Stores Master rows grouped by a MasterType column, with whole-table and type-filtered reads,
 * per-record writes and a bulk delete by type. Reads copy into a fresh ArrayList, so they return
 * an empty list instead of null on failure.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Master;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MasterDao {
    private DatabaseHelper databaseHelper;
    private Dao<Master, Integer> dao;

    public MasterDao(Context cxt) {
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(Master.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(Master record) {
        try {
            dao.create(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All inserts share one try block, so the first SQLException stops the loop: earlier rows stay
     * created and later ones are not attempted. A null list throws NullPointerException, which
     * this catch does not handle.
     */
    public void insertAll(List<Master> data) {
        try {
            for (int i = 0; i < data.size(); i++) {

                dao.create(data.get(i));

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(Master record) {
        try {
            dao.update(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Master> queryAll() {
        List<Master> data = new ArrayList<>();
        data.clear();
        try {
            data.addAll(dao.queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Rows whose MasterType equals the argument, or an empty list on error.
     */
    public List<Master> queryByType(int type) {
        List<Master> data = new ArrayList<>();
        data.clear();
        try {
            data.addAll(dao.queryBuilder().where().eq("MasterType", type).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void delete(Master record) {
        try {
            dao.delete(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row of the given MasterType in one statement; rows of other types are left
     * alone.
     */
    public void deleteByType(int type) {
        try {
            DeleteBuilder<Master, Integer> builder = dao.deleteBuilder();
            builder.where().eq("MasterType",type);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Stores MeritValue rows: bulk insert of a list, lookup by the Id column, and clearing the whole
 * table.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeritValue;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class MeritValueDao {
    private DatabaseHelper databaseHelper;
    private Dao<MeritValue, Integer> dao;
    private Context context;
    public MeritValueDao(Context cxt) {
        this.context = cxt;
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(MeritValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input does nothing. Each row is created separately, so a failing row is
     * printed and the loop continues.
     */
    public void insertAll(List<MeritValue> data) {
        if (data != null && data.size() > 0) {
            for (MeritValue dat : data) {
                try {
                    dao.create(dat);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Filters on the Id column with queryForFirst, returning the first match, or null when there
     * is none or the query fails.
     */
    public MeritValue queryById(int id) {
        MeritValue musicFile = null;
        try {
            musicFile = dao.queryBuilder().where().eq("Id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return musicFile;
    }

    /**
     * A delete builder with no conditions removes every row in the table.
     */
    public void deleteAll() {
        try {
            DeleteBuilder databaseOperationBuilder = dao.deleteBuilder();
            databaseOperationBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}

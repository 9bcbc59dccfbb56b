/*
 * Caches one JSON string per integer type as SongStr rows, along with the time of the last
 * request. replaceJsonByType clears every row for a type and then inserts a fresh one, and
 * getJsonByType reads it back.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.SongStr;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SongJsonDb {
    private DatabaseHelper dbHelper;
    private Context context;
    private Dao<SongStr, Integer> dao;
    public SongJsonDb(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(SongStr.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void replaceJsonByType(int type, String json, String lastRequestTime) {
        try {
            List<SongStr> songStrList = dao.queryBuilder().where().eq("type", type).query();
            // Runs outside a transaction. If create then throws, the type is left with no cached
            // row.
            dao.delete(songStrList);
            dao.create(new SongStr(json, type, lastRequestTime));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public SongStr getJsonByType(int type) {
       SongStr songStr = null;
        try {
            // Null when no row exists for the type or the query fails.
            songStr = dao.queryBuilder().where().eq("type", type).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songStr;
    }
}

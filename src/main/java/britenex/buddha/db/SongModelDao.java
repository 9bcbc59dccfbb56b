/*
 * Holds the full set of SongModel rows as one replaceable snapshot. replaceAllModels wipes the
 * table and then inserts the given list, and getAllModels reads every row back, or null if the
 * query throws.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.SongModel;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SongModelDao {


    private DatabaseHelper dbHelper;
    private Context context;
    private Dao<SongModel, Integer> dao;

    public SongModelDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(SongModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void replaceAllModels(List<SongModel> songModels) {
        // A null or empty list returns before the delete, so the stored models are kept.
        if (songModels == null || songModels.size() <= 0) return;
        deleteAllModels();
        for (SongModel songModel : songModels
                ) {
            // Each create has its own try, so a failed row is skipped and the rest are still
            // inserted.
            try {
                dao.create(songModel);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    public List<SongModel> getAllModels() {
        List<SongModel> songModels = null;
        try {
            songModels = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songModels;

    }
    public void deleteAllModels() {
        try {
            // A DeleteBuilder with no where clause deletes every row in the table.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}

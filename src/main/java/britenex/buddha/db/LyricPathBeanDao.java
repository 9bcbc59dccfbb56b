/*
 * Maps a music id to its stored lyric path row, offering a lookup, a delete and an insert, all
 * keyed on the music_id column.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.LyricPathBean;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

public class LyricPathBeanDao {

    private DatabaseHelper databaseHelper;
    private Dao<LyricPathBean, Integer> dao;
    private Context context;

    public LyricPathBeanDao(Context cxt) {
        this.context = cxt;
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(LyricPathBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row with this music_id, or null when none exists or the query fails.
     */
    public LyricPathBean queryByMusicId(int musicId) {
        LyricPathBean bean = null;
        try {
            bean = dao.queryBuilder().where().eq("music_id", musicId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Removes every row with this music_id in a single DELETE statement; calling it before insert
     * leaves one row per music id.
     */
    public void deleteByMusicId(int musicId) {
        try {
            DeleteBuilder<LyricPathBean, Integer> builder = dao.deleteBuilder();
            builder.where().eq("music_id", musicId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null beans are ignored. A SQLException from create is swallowed without any output, so the
     * caller cannot see a failed insert.
     */
    public void insert(LyricPathBean bean) {
        if (bean != null) {
            try {
                dao.create(bean);
            } catch (SQLException e) {
            }
        }
    }
}

/*
 * Stores ReleaseNoteBean rows on BaseDao, grouped by an int type. saveNotes tags each bean with
 * the type and inserts it, getNotesByType reads one group back, and deleteNotesByType drops a
 * group. Errors are printed rather than thrown, and a failed read returns null.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ReleaseNoteBean;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ReleaseNoteDao extends BaseDao<ReleaseNoteBean> {

    public ReleaseNoteDao(Context context) {
        super(context, ReleaseNoteBean.class);
    }

    /**
     * The class is handed to BaseDao as is, with no check that it matches ReleaseNoteBean.
     */
    public ReleaseNoteDao(Context context, Class Clazz){
        super(context, Clazz);
    }

    public List<ReleaseNoteBean> getNotesByType(int type) {
        List<ReleaseNoteBean> newsList = null;

        try {
            QueryBuilder<ReleaseNoteBean, Integer> builder = getDao().queryBuilder();
            Where<ReleaseNoteBean, Integer> where = builder.where();
            where.eq("type", type);
            newsList = where.query();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return newsList;
    }

    public void saveNotes(List<ReleaseNoteBean> list, int type) {

        if (list == null || list.size() == 0) {
            return;
        }

        // One try wraps the whole loop, so the first failed create stops the rest of the list;
        // beans created before it stay stored.
        try {
            int index = 1;
            for (ReleaseNoteBean bean : list) {
                bean.setType(type);
                getDao().create(bean);
                index++;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void deleteNotesByType(int type) {
        try {
            DeleteBuilder<ReleaseNoteBean, Integer> deleteBuilder = getDao().deleteBuilder();
            Where<ReleaseNoteBean, Integer> where = deleteBuilder.where();
            where.eq("type", type);
            // Deletes all rows of the type in a single statement.
            deleteBuilder.delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

/*
 * Keeps the local Collection table in step with a supplied list: replaceCollections clears the
 * table and inserts the new rows, while the other methods add, read or clear rows through the
 * shared Dao from DatabaseHelper. Only addCollections catches Exception; the rest catch
 * SQLException, print it and do not rethrow.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.Collection;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CollectionDao {

    private Dao<Collection, Integer> dao;
    private DatabaseHelper databaseHelper;

    public CollectionDao(Context context) {
        try {
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.dao = this.databaseHelper.getDao(Collection.class);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    /**
     * The delete runs before any insert and nothing ties the two steps together, so a failure part
     * way through leaves the table holding only the rows inserted so far.
     */
    public void replaceCollections(List<Collection> collections) {
        try {
            // 先删除所有旧数据
            dao.deleteBuilder().delete();

            // 再插入新数据
            for (int i = 0; i < collections.size(); i++) {
                dao.create(collections.get(i));
            }

        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    public List<Collection> getAllCollections() {

        // Stays null when the query fails, so callers get null rather than an empty list.
        List<Collection> list = null;

        try {
            list = dao.queryBuilder().query();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return list;
    }
    public  void  deleteAllCollections(){
        try {
            // A delete builder with no where clause removes every row in one statement.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
    public void addCollection(Collection collection)
    {
        try {
            dao.create(collection);
        } catch (SQLException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void addCollections(List<Collection> cols){

        if(cols == null || cols.size() == 0)
            return;

        // Catches Exception, so any failure stops the loop and keeps the rows already created.
        try {
            for (int i = 0; i < cols.size(); i++) {
                dao.create(cols.get(i));
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}

/*
 * Keeps the TalkModule table as a flat set that callers can insert into in bulk, read whole, or
 * clear. getAllModules gives an empty list instead of null on failure.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.TalkModule;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TalkModuleDao {
    private DatabaseHelper dbHelper;
    private Dao<TalkModule, Integer> dao;

    public TalkModuleDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(TalkModule.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertAllModules(List<TalkModule> talkModuleList) {
        try {
            // The try wraps the loop, so a failed create stops the modules after it.
            for (int i = 0; i < talkModuleList.size(); i++) {
                dao.create(talkModuleList.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllModules() {
        try {
            // Loads every row and deletes them as a collection; an empty table skips the delete
            // call.
            List<TalkModule> lst = dao.queryForAll();
            if (lst != null && lst.size() > 0)
                dao.delete(lst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TalkModule> getAllModules() {
        List<TalkModule> lst = new ArrayList<>();
        try {
            lst = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }
}

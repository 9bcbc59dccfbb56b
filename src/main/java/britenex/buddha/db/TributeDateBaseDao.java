/*
 * Stores TributeDate rows identified by the pair TributeTypeId and foxiang. saveDate and
 * deleteByTypeAndFoxiang both locate a row through findByTypeAndFoxiang. replaceAllDates clears
 * the table before inserting a new list, and deleteExpiredDates removes the rows that
 * DateUtil.toUnits rejects.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.entity.TributeDate;
import britenex.buddha.utils.DateUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class TributeDateBaseDao {
    private DatabaseHelper dbHelper;
    private Context context;
    private Dao<TributeDate, Integer> dao;

    public TributeDateBaseDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(TributeDate.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveDate(TributeDate tributeDate) {
        try {
            // Upsert on the pair: a found row lends its id so that update overwrites it; otherwise
            // a new row is created.
            TributeDate date=findByTypeAndFoxiang(tributeDate.getTributeTypeId(),tributeDate.getFoxiang());
            if(date==null){
                dao.create(tributeDate);
            }else {
                tributeDate.setId(date.getId());
                dao.update(tributeDate);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByTypeAndFoxiang(int tributeTypeId, String foXiang) {
        try {
            TributeDate date=findByTypeAndFoxiang(tributeTypeId,foXiang);
            // Removes only the row chosen by findByTypeAndFoxiang, so other rows with the same
            // pair remain.
            if (date==null)return;
            dao.deleteById(date.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public TributeDate findByTypeAndFoxiang(int tributeTypeId, String foXiang) {
        Where<TributeDate,Integer> dateWhere=dao.queryBuilder().where();
        TributeDate date=null;
        try {
            List<TributeDate> dates=dateWhere.eq("foxiang",foXiang).and().eq("TributeTypeId",tributeTypeId).query();
           if (dates!=null&&dates.size()!=0){
               // With several matches, the last element of the query result wins; for example,
               // three matches return index 2. No ORDER BY is set, so this is the database's
               // order.
               date=dates.get(dates.size()-1);
           }
        } catch (SQLException e) {
            e.printStackTrace();
        }
         return date;
    }

    public void replaceAllDates(List<TributeDate> tributeDates) {
        // Runs before the empty check, so passing null or an empty list still clears the table.
        deleteAllDates();
        if (tributeDates==null||tributeDates.size()==0)return;
        for (TributeDate date:tributeDates
             ) {
            try {
                dao.create(date);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteAllDates() {
        try {
            List<TributeDate> dates = dao.queryBuilder().query();
            dao.delete(dates);
            // Logs the row count after the delete, which should read 0.
            Log.i("test", "deleteAll" + dao.queryBuilder().countOf());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteExpiredDates(Context context) {
        try {
            List<TributeDate> dates = dao.queryBuilder().query();
            if (dates==null||dates.size()==0)return;
            for (TributeDate date:dates
                 ) {
                // Checks each row's time and duration; rows for which toUnits returns false are
                // deleted one by one from the list already loaded.
                if (!DateUtil.toUnits(date.getTime(),date.getDuration())){
                    dao.delete(date);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

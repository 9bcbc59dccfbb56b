/*
 * Stores TalkData rows tagged with two ints, DataTypeId and ModuleId, and reads or deletes them by
 * one or both. The read methods start from an empty ArrayList, so a failed query yields an empty
 * list rather than null. The delete methods report success as a boolean.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.TalkData;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TalkDataDao {
    private DatabaseHelper dbHelper;
    private Dao<TalkData, Integer> dao;
    private static final String TAG="TalkDataDao";
    public TalkDataDao(Context context) {
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(TalkData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps dataTypeId on each item before inserting it. One failed create stops the rest, and a
     * null list throws a NullPointerException, which this catch does not handle.
     */
    public void insertAllDataWithType(List<TalkData> talkDataList, int dataTypeId) {
        try {
            for (TalkData data : talkDataList
                    ) {
                data.setDataTypeId(dataTypeId);
                dao.create(data);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts items with whatever DataTypeId they already carry.
     */
    public void insertAllData(List<TalkData> talkDataList) {
        try {
            for (int i = 0; i < talkDataList.size(); i++) {
                dao.create(talkDataList.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TalkData> getByDataTypeAndModule(int dataTypeId, int moduleId) {
        List<TalkData> lst= new ArrayList<>();
        try {
            QueryBuilder<TalkData, Integer> qb = dao.queryBuilder();
            Where<TalkData, Integer> is = qb.where();
            // Both conditions must hold, so each result row has this data type and this module.
            is.eq("DataTypeId", dataTypeId).and().eq("ModuleId",moduleId);
            PreparedQuery<TalkData> pq=qb.prepare();
            lst= dao.query(pq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public List<TalkData> getByDataTypeId(int dataTypeId) {
        List<TalkData> lst= new ArrayList<>();
        try {
          // queryForEq builds a single-column equality query.
          lst=dao.queryForEq("DataTypeId",dataTypeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lst;
    }

    public boolean deleteByDataTypeId(int dataTypeId) {
        try {
            DeleteBuilder<TalkData, Integer> qb = dao.deleteBuilder();
            Where<TalkData, Integer> is = qb.where();
            is.eq("DataTypeId", dataTypeId);

            PreparedDelete<TalkData> pq=qb.prepare();
            // Returns true once the statement runs, even if no row matched; it returns false only
            // when an exception is thrown.
            dao.delete(pq);

            return true;
        }catch(Exception re){
            re.printStackTrace();
        }
        return false;
    }

    public boolean deleteByDataTypeAndModule(int dataTypeId,int moduleId){
        try {
            DeleteBuilder<TalkData, Integer> qb = dao.deleteBuilder();
            Where<TalkData, Integer> is = qb.where();
            // Limits the delete to rows matching both ids, leaving other modules of the same data
            // type in place.
            is.eq("DataTypeId", dataTypeId).and().eq("ModuleId", moduleId);
            PreparedDelete<TalkData> pq=qb.prepare();
            dao.delete(pq);
            return true;
        }catch(Exception re){
            re.printStackTrace();
        }
        return false;
    }
}

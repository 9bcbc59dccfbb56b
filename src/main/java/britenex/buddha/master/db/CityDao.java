/*
 * Reads a region hierarchy from the SQLite file "city.db" under the app's SQL database path, where
 * each row has Id, Name and ParentId and rows with ParentId 0 are the top level. getInstance opens
 * the database once and caches one shared instance, and every query method reads the static
 * database field, so getInstance must succeed before any query runs. close releases the database
 * and clears the instance, so the next getInstance opens it again. Lookups that find no row or
 * fail return 0, an empty string or an empty list instead of throwing.
 */
package britenex.buddha.master.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

    private String tableName = "city";

    private static SQLiteDatabase database;
    private static CityDao instance;

    private static final String TAG = "CityDao";

    /**
     * If opening fails, the exception is reported and instance stays null, so the caller gets null
     * and the next call tries to open the file again.
     */
    public static CityDao getInstance(Context context) {
        try {
            if (instance == null) {
                String path = PathUtil.getSqlDbPath() + "city.db";
                LogUtil.getInstance().error(TAG, "CityDao: " + path);
                // openOrCreateDatabase creates an empty file when none exists; the city table
                // would then be missing, and each query method catches the resulting exception and
                // returns its default.
                database = SQLiteDatabase.openOrCreateDatabase(path, null);
                instance = new CityDao();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return instance;
    }

    public List getProvinceNames(){
        List<String> provinceNames = new ArrayList<>();
        try {
            // The literal "0" selects top-level rows, which the method treats as provinces.
            Cursor cursor = database.query(tableName, new String[]{"Name"}, "ParentId=?", new String[]{"0"}, null, null, null);
            while (cursor.moveToNext()) {
                provinceNames.add(cursor.getString(cursor.getColumnIndex("Name")));
            }
            cursor.close();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return provinceNames;
    }

    public List<String> getCityNames(int id) {
        List<String> cityNames = new ArrayList<>();
        try {
            // The int id is bound as a text argument, so this returns the names of the direct
            // children of that row.
            Cursor cursor = database.query(tableName, new String[]{"Name"}, "ParentId=?", new String[]{id + ""}, null, null, null);
            while (cursor.moveToNext()) {
                cityNames.add(cursor.getString(cursor.getColumnIndex("Name")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure any names already collected are dropped, and the caller gets a fresh
            // empty list.
            cityNames = new ArrayList<>();
        }
        return cityNames;
    }

    public int getIdByName(String name) {
        int id = 0;
        try {
            Cursor cursor = database.query(tableName, new String[]{"Id"}, "Name=?", new String[]{name}, null, null, null);
            // If several rows share the name, moveToLast picks the last one. With no match it
            // returns false, getInt then throws, the catch swallows it, and the method returns 0.
            cursor.moveToLast();
            id = cursor.getInt(cursor.getColumnIndex("Id"));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public String getNameById(int id) {
        String name = "";
        try {
            Cursor cursor = database.query(tableName, new String[]{"Name"}, "Id=?", new String[]{id + ""}, null, null, null);
            // With no matching row the read throws and is caught, so an unknown id gives "".
            cursor.moveToLast();
            name = cursor.getString(cursor.getColumnIndex("Name"));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public int getParentId(int childId) {
        int id = 0;
        try {
            Cursor cursor = database.query(tableName, new String[]{"ParentId"}, "Id=?", new String[]{childId + ""}, null, null, null);
            cursor.moveToLast();
            // Returns 0 both for a top-level row and for an unknown id, so callers cannot tell
            // these two cases apart.
            id = cursor.getInt(cursor.getColumnIndex("ParentId"));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public String getCityNameById(int id) {
        String name = "";
        try {
            // Runs the same query as getNameById and behaves the same way on a missing id.
            Cursor cursor = database.query(tableName, new String[]{"Name"}, "Id=?", new String[]{id + ""}, null, null, null);
            cursor.moveToLast();
            name = cursor.getString(cursor.getColumnIndex("Name"));
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * database must already be open, so this may only be called after getInstance has succeeded.
     * Clearing instance makes the next getInstance reopen the file.
     */
    public void close() {
        database.close();
        instance = null;
    }

}

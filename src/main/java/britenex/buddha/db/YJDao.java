/*
 * Looks up a day's yi and ji text in a read-only SQLite file, saa.db, under the directory from
 * PathUtil, using the plain Android SQLite API. A date maps to jx and gz codes in IndexTable, and
 * that pair selects the text row in YJData.
 */
package britenex.buddha.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import britenex.buddha.entity.YJData;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import java.io.File;

public class YJDao {

    public static final String DB_NAME = "saa.db";

    public static final String dbDirectory = PathUtil.getSqlDbPath();


    public YJData queryByDate(String date) {
        YJData yjData = null;
        File dbDir = new File(dbDirectory);
        File dbFile = new File(dbDir, DB_NAME);
        LogUtil.getInstance().error("ddddddd", ": " + dbFile.getAbsolutePath());
        // These checks only log; the open below is attempted either way, and a failure lands in
        // the catch.
        if (dbFile.exists()) {
            LogUtil.getInstance().error("ddddddd", ":存在 ");
        } else {
            LogUtil.getInstance().error("ddddddd", ":不存在 ");
        }

        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = database.query("IndexTable", null, "_Date" + "=?", new String[]{date}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String dateStr = cursor.getString(cursor.getColumnIndex("_Date"));
                int jx = cursor.getInt(cursor.getColumnIndex("jx"));
                int gz = cursor.getInt(cursor.getColumnIndex("gz"));
                yjData = new YJData(dateStr, jx, gz);
                // If no YJData row matches the pair, the result keeps its date, jx and gz with yi
                // and ji unset.
                Cursor c = database.rawQuery("select * from YJData where jx=?" + " and gz=? ", new String[]{jx + "", gz + ""});
                if (c != null && c.moveToNext()) {
                    String yi = c.getString(c.getColumnIndex("yi"));
                    String ji = c.getString(c.getColumnIndex("ji"));
                    yjData.setYi(yi);
                    yjData.setJi(ji);
                    c.close();
                }
                cursor.close();
            }
            database.close();

            LogUtil.getInstance().info("test", yjData.toString());
        } catch (Exception e) {

        }


        // Null when the date is absent from IndexTable or when the file cannot be opened or
        // queried for the date, since the catch swallows every exception.
        return yjData;
    }


}

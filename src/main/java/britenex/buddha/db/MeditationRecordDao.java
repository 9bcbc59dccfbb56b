/*
 * Saves and reads meditation records through an ORMLite DAO from DatabaseHelper, and removes them
 * in batches.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.MeditationRecord;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 禅定记录DAO
 */
public class MeditationRecordDao {

    private DatabaseHelper databaseHelper;
    private Dao<MeditationRecord, Integer> dao;

    public MeditationRecordDao(Context cxt) {
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(MeditationRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(MeditationRecord meditationRecord) {
        try {
            dao.create(meditationRecord);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given records by id in one call; any exception is printed and ignored.
     */
    public void deleteRecords(List<MeditationRecord> records) {
        try {
            dao.delete(records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every record, or the empty list created here when the query fails.
     */
    public List<MeditationRecord> queryAll() {
        List<MeditationRecord> books = new ArrayList<>();
        try {
            books = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return books;
    }
}

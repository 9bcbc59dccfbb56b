/*
 * Stores LiFoCard records through an ORMLite DAO from DatabaseHelper, with create, update, delete,
 * a full read and a read filtered by BuddhaId.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.LiFoCard;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼佛功课 数据交互层
 */
public class LiFoCardDao {
    private DatabaseHelper databaseHelper;
    private Dao<LiFoCard, Integer> dao;

    public LiFoCardDao(Context cxt) {
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            dao = databaseHelper.getDao(LiFoCard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches any exception, not only SQLException, so a failed create is only printed.
     */
    public void insert(LiFoCard record) {
        try {
            dao.create(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(LiFoCard record) {
        try {
            dao.update(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the query result into a fresh list, so callers always get a non-null list, which is
     * empty when the query fails.
     */
    public List<LiFoCard> queryAll() {
        List<LiFoCard> data = new ArrayList<>();
        data.clear();
        try {
            data.addAll(dao.queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Rows whose BuddhaId column equals the argument; like queryAll, it returns an empty list on
     * failure.
     */
    public List<LiFoCard> queryByBuddhaId(int buddhaId) {
        List<LiFoCard> data = new ArrayList<>();
        data.clear();
        try {
            data.addAll(dao.queryBuilder().where().eq("BuddhaId", buddhaId).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * ORMLite deletes by the record's id; failures are printed.
     */
    public void delete(LiFoCard record) {
        try {
            dao.delete(record);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

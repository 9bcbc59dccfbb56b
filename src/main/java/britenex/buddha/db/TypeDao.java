/*
 * Gives access to the tribute type table through an ORMLite Dao from the shared DatabaseHelper. On
 * first construction, tracked by a SharedPreferences flag, it seeds three default types from
 * constant arrays. After that, callers read a type or its duration by id, and overwrite the
 * duration, interval and merit columns of rows that already exist.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.constant.BuddhaNameConstant;
import britenex.buddha.entity.TributeType;
import britenex.buddha.utils.SpUtil;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class TypeDao {

    private Dao<TributeType, Integer> tributeDao;

    private DatabaseHelper databaseHelper;

    private Context context;

    public TypeDao(Context context) {
        this.context = context;
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            tributeDao = databaseHelper.getDao(TributeType.class);

            // The flag is written before the three inserts, so seeding runs once even if an insert
            // fails. A failed insert is only logged and is not retried by later constructions.
            if (!SpUtil.getBoolean(context, "isLoadTributeType")) {
                SpUtil.putBoolean(context, "isLoadTributeType", true);
                //默认香品类型，数组依次为 {id, 时长, 功德值}
                TributeType tributeType = new TributeType();
                tributeType.setId(BuddhaNameConstant.FIRST_TRIBUTE_TYPE[0]);
                tributeType.setDuration(BuddhaNameConstant.FIRST_TRIBUTE_TYPE[1]);
                // Interval minutes takes index 1, the same element as duration, so each seeded
                // type starts with equal duration and interval.
                tributeType.setIntervalMinute(BuddhaNameConstant.FIRST_TRIBUTE_TYPE[1]);
                tributeType.setMeritValue(BuddhaNameConstant.FIRST_TRIBUTE_TYPE[2]);
                addType(tributeType);

                TributeType tributeType1 = new TributeType();
                tributeType1.setId(BuddhaNameConstant.SECOND_TRIBUTE_TYPE[0]);
                tributeType1.setDuration(BuddhaNameConstant.SECOND_TRIBUTE_TYPE[1]);
                tributeType1.setIntervalMinute(BuddhaNameConstant.SECOND_TRIBUTE_TYPE[1]);
                tributeType1.setMeritValue(BuddhaNameConstant.SECOND_TRIBUTE_TYPE[2]);
                addType(tributeType1);

                TributeType tributeType2 = new TributeType();
                tributeType2.setId(BuddhaNameConstant.THIRD_TRIBUTE_TYPE[0]);
                tributeType2.setDuration(BuddhaNameConstant.THIRD_TRIBUTE_TYPE[1]);
                tributeType2.setIntervalMinute(BuddhaNameConstant.THIRD_TRIBUTE_TYPE[1]);
                tributeType2.setMeritValue(BuddhaNameConstant.THIRD_TRIBUTE_TYPE[2]);
                addType(tributeType2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addTributeTypes(List<TributeType> tributeTypes) {

    }

    /**
     * Inserts one row. An SQLException is printed and swallowed, so callers get no sign that the
     * insert failed.
     */
    public void addType(TributeType tributeType) {
        try {
            tributeDao.create(tributeType);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过id查询香品类
     */
    public TributeType queryById(int id) {
        TributeType tributeType = null;
        try {
            // Returns the first row whose Id column matches, or null when none matches or the
            // query throws.
            tributeType = tributeDao.queryBuilder().where().eq("Id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tributeType;
    }

    /**
     * 通过id查询香品显示时长
     */
    public int getDurationById(int id) {
        try {
            TributeType tributeType = tributeDao.queryBuilder().where().eq("Id", id).queryForFirst();
            if (tributeType != null) {
                return tributeType.getDuration();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Zero stands for both a missing id and a failed query, so callers cannot tell either case
        // from a stored duration of 0.
        return 0;
    }


    /**
     * For each item, overwrites Duration, IntervalMinute and MeritValue of the row with that
     * item's id. An id with no row changes nothing and is not inserted. A null or empty list does
     * nothing, and a failing update is logged without stopping the remaining items.
     */
    public void updateAll(List<TributeType> tributeTypes) {
        if (tributeTypes != null && tributeTypes.size() > 0) {
            for (TributeType tributeType : tributeTypes) {
                try {

                    UpdateBuilder<TributeType, Integer> ub = tributeDao.updateBuilder();
                    ub.updateColumnValue("Duration", tributeType.getDuration());
                    ub.updateColumnValue("IntervalMinute", tributeType.getIntervalMinute());
                    ub.updateColumnValue("MeritValue", tributeType.getMeritValue());
                    ub.where().eq("Id", tributeType.getId());
                    ub.update();
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }
    }


}

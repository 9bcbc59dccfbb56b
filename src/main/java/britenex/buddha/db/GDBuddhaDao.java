/*
 * Keeps buddha entries for the practice home page in one ORMLite table, obtained through the
 * shared DatabaseHelper instance. Each row carries a selected flag, a position and an
 * isSuccessUpdateToServer flag. queryUnsynced picks selected rows not yet marked, and
 * markAllSynced or markSuccessUpdated set the mark. restorePositions rebuilds the selection from
 * id and position maps after resetSelection clears every row. Most methods print SQLException and
 * return null, 0 or nothing rather than throwing it.
 */
package britenex.buddha.db;

import android.content.Context;
import android.util.Log;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.LogUtil;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GDBuddhaDao {

    private static final String TAG = "GDBuddhaDao";
    private DatabaseHelper databaseHelper;
    private Dao<GDBuddhaBean, Integer> dao;

    /**
     * If getDao fails, the exception is only printed and dao stays null; every method below calls
     * dao directly.
     */
    public GDBuddhaDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(GDBuddhaBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //初始化修行主页佛菩萨信息
    public void initDefaultBuddhas(Context context) {
        String[] fos = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        String[] fwz = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        String[] fourfos = context.getResources().getStringArray(R.array.xiuxing_fo_name);
        // Inserts one row per buddhaImageIds entry starting at index 1, passing i as both int
        // arguments that follow the strings. The string arrays must therefore hold at least
        // buddhaImageIds.length entries. For example, 10 image ids create rows for i = 1 through
        // 9. Nothing checks for existing rows, so each call adds another full set.
        for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
            insert(new GDBuddhaBean(fos[i], fwz[i], fourfos[i],
                    i, i, true, true,"",0,"",0,"",0,""));
        }
    }



    /**
     * Catches any exception, prints it and logs it, so a failed insert is not reported to the
     * caller.
     */
    public void insert(GDBuddhaBean bean) {
        try {
            dao.create(bean);
            LogUtil.getInstance().error(TAG, "create成功: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG, "create失败: " + e);
        }
    }

    public void update(GDBuddhaBean bean) {
        try {
            dao.update(bean);
            LogUtil.getInstance().error(TAG, "update成功: success");
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG, "update失败: " + e);
        }
    }

    /**
     * Returns all rows, or an empty list when the query fails.
     */
    public List<GDBuddhaBean> queryAll() {
        List<GDBuddhaBean> books = new ArrayList<>();
        try {
            books = dao.queryForAll();
            LogUtil.getInstance().error(TAG, "loadAll成功: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG, "loadAll失败: " + e);
        }
        return books;
    }

    /**
     * Deletes the rows returned by queryAll in one batch call.
     */
    public void deleteAll() {
        try {
            dao.delete(queryAll());
            LogUtil.getInstance().error(TAG, "deleteAll成功: success");
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG, "deleteAll失败: " + e);
        }
    }

    /**
     * 根据顺序返回 当前选择的佛菩萨
     *
     * @return
     */
    public List<GDBuddhaBean> querySelectedOrderByPosition() {
        // Selected rows sorted by ascending position; null when the query throws.
        try {
            return dao
                    .queryBuilder()
                    .orderBy("position", true)
                    .where().eq("isSelected", true)
                    .query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selected rows sorted by ascending CreateTime; null on error.
     */
    public List<GDBuddhaBean> querySelectedOrderByCreateTime() {
        try {
            return dao
                    .queryBuilder()
                    .orderBy("CreateTime", true)
                    .where().eq("isSelected", true)
                    .query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Selected rows sorted by ascending BuddhaId; null on error.
     */
    public List<GDBuddhaBean> querySelectedOrderByBuddhaId() {
        try {
            return dao
                    .queryBuilder()
                    .orderBy("BuddhaId", true)
                    .where().eq("isSelected", true)
                    .query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 未勾选的 佛菩萨
     *
     * @return
     */
    public List<GDBuddhaBean> queryUnselected() {
        // Rows with isSelected false, in the order the database returns them; null on error.
        try {
            return dao
                    .queryBuilder()
                    .where().eq("isSelected", false)
                    .query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int count() {
        try {
            // countOf returns a long that is narrowed to int. The result is 0 both for an empty
            // table and when the query fails.
            return (int) dao.queryBuilder().countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * First row whose name column equals the argument, or null when there is no match or on error.
     * save uses this to choose between insert and update.
     */
    public GDBuddhaBean findByName(String buddhaName) {
        GDBuddhaBean bean = null;
        try {
            bean = dao.queryBuilder().where().eq("name", buddhaName).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Upsert keyed by name: it copies the stored row's id onto the incoming bean, so update
     * overwrites that row instead of adding a second one.
     */
    public void save(GDBuddhaBean gdBuddhaBean) {
        GDBuddhaBean bean = findByName(gdBuddhaBean.getName());
        if (bean == null) {
            insert(gdBuddhaBean);
        } else {
            gdBuddhaBean.set_Id(bean.get_Id());
            try {
                dao.update(gdBuddhaBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the synced flag and writes the whole bean, so any other unsaved changes on it are
     * stored too.
     */
    public void markSuccessUpdated(GDBuddhaBean bean) {
        bean.setSuccessUpdateToServer(true);
        try {
            dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows that are selected but still have isSuccessUpdateToServer false; markAllSynced sets that
     * flag on them.
     */
    public List<GDBuddhaBean> queryUnsynced() {
        try {
            return dao.queryBuilder().where().eq("isSelected", true).and().eq("isSuccessUpdateToServer", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty lists are ignored. Each bean is updated on its own, so a failure on one is
     * printed and the rest are still written.
     */
    public void markAllSynced(List<GDBuddhaBean> list) {
        if (list != null && list.size() > 0) {
            for (GDBuddhaBean bean : list) {
                try {
                    bean.setSuccessUpdateToServer(true);
                    dao.update(bean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * First clears the selection, position and synced flag on every row. It then marks each listed
     * BuddhaId as selected and synced at its given position, skipping ids with no row. A null or
     * empty list therefore leaves every row unselected.
     */
    public void restorePositions(List<HashMap<String, Integer>> list) {
        resetSelection();
        if (list != null && list.size() > 0) {
            for (HashMap<String, Integer> map : list) {
                // Each map must hold both keys, "BuddhaId" and "positon". A missing key yields
                // null, and unboxing that into int throws NullPointerException, which is not
                // caught here.
                int id = map.get("BuddhaId");
                int positon = map.get("positon");
                GDBuddhaBean bean = findById(id);
                if (bean != null) {
                    bean.setPosition(positon);
                    bean.setSuccessUpdateToServer(true);
                    bean.setSelected(true);
                    try {
                        dao.update(bean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Primary-key lookup that returns null when the row is absent or on error.
     */
    public GDBuddhaBean findById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads every row and writes each one through update, which issues one statement per row and
     * logs each result.
     */
    public void resetSelection() {
        try {
            List<GDBuddhaBean> list = dao.queryBuilder().query();
            Log.i("test", list.size() + "----");
            for (GDBuddhaBean bean : list) {
                bean.setPosition(-1);
                bean.setSuccessUpdateToServer(false);
                bean.setSelected(false);
                update(bean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 清空表格 id顺序
     */
    public void clearAllAndResetSequence() {
        try {
            List<GDBuddhaBean> books = dao.queryBuilder().query();
            dao.delete(books);
            Log.i("test", "deleteAll" + dao.queryBuilder().countOf());
            // Resets SQLite's autoincrement counter for tb_buddhaBean after the delete, so the
            // next generated id is 1 instead of continuing from the old maximum.
            dao.executeRaw("update sqlite_sequence set seq=0 where name='tb_buddhaBean';");

        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.getInstance().error(TAG, "deleteAll: " + e);
        }
    }
}

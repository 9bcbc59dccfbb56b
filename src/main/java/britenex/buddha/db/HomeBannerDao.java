/*
 * Caches home banner rows: replaceAll swaps the table's contents for a new list and queryAll reads
 * them back.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.entity.HomeBanner;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class HomeBannerDao {
    private DatabaseHelper databaseHelper;
    private Dao<HomeBanner, Integer> bannerDao;


    public HomeBannerDao(Context cxt) {
        try {
            databaseHelper = DatabaseHelper.getInstance(cxt);
            bannerDao = databaseHelper.getDao(HomeBanner.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null or empty list leaves the old banners in place, so empty input never clears the table.
     * Otherwise the table is emptied first, then each banner is created on its own and failures
     * are printed and skipped.
     */
    public void replaceAll(List<HomeBanner> list) {
        if (list != null && list.size() > 0) {
            deleteAll();
            for (HomeBanner homeBanner : list) {
                try {
                    bannerDao.create(homeBanner);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the query throws, as opposed to an empty list for an empty table.
     */
    public List<HomeBanner> queryAll() {
        List<HomeBanner> list = null;
        try {
            list = bannerDao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * A delete builder with no where clause removes every row.
     */
    public void deleteAll() {
        try {
            DeleteBuilder<HomeBanner, Integer> builder = bannerDao.deleteBuilder();
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
